/*
 * Bridges Media3 player events to optional callbacks and to AudioPlayer's shared state. The first
 * time the player reaches READY it records the position, fires onPrepared, then calls pause, stop
 * or play to match AudioPlayer.currentState; later READY events are ignored. On ENDED it reports
 * the saved position, else the player's current position, else 0 when no player exists.
 */
package com.garritor.px.utils

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlaybackListener(
    private val onPrepared: (() -> Unit)?,
    private val onEnded: ((Long) -> Unit)?,
    private val onError: ((PlaybackException) -> Unit)?
) : Player.Listener {

    /**
     * Never reset here, so each listener instance handles only one preparation.
     */
    private var prepared = false
    private var savedPosition = C.TIME_UNSET

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                if (!prepared) {
                    savedPosition = AudioPlayer.currentPosition()
                    prepared = true
                    onPrepared?.invoke()
                    // 状态恢复逻辑
                    when (AudioPlayer.currentState) {
                        AudioPlayer.PlaybackState.PAUSE -> AudioPlayer.pause()
                        AudioPlayer.PlaybackState.STOP -> AudioPlayer.stop()
                        else -> AudioPlayer.play()
                    }
                }
            }

            Player.STATE_ENDED -> {
                val pos = if (savedPosition != C.TIME_UNSET) savedPosition else AudioPlayer.player?.currentPosition ?: 0L
                onEnded?.invoke(pos)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        onError?.invoke(error)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val uri = mediaItem?.localConfiguration?.uri
        uri.toString()
    }
}
