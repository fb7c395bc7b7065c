/*
 * Plays the app's bundled guide video once, muted and full screen, and then hands off to the login
 * navigation screen. The first frame of the same raw video is shown as a cover image while
 * ExoPlayer prepares, and that cover is hidden when the player reports it is ready. When playback
 * ends, finishGuide saves the guide status in UserSession, launches NavigateActivity and closes
 * this screen. The player is created in initView and released in onDestroy.
 */
package com.garritor.px.ui.welcome

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.session.UserSession
import com.gyf.immersionbar.ImmersionBar
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.databinding.ActivityGuideBinding
import com.garritor.px.ui.login.NavigateActivity
import com.garritor.px.utils.FirstFrameExtractor

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    companion object {
        fun launch(mContext: Context) {
            mContext.startActivity(Intent(mContext, GuideActivity::class.java))
        }
    }

    override fun getViewBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        // The cover comes from the same raw resource that the player loads, so the screen shows
        // the video's opening image rather than a blank view until STATE_READY hides it.
        binding.ivCover.setImageBitmap(FirstFrameExtractor.INSTANCE.getFirstFrameFromRaw(R.raw.video_guide))

        initVideo()

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            fitsSystemWindows(false)
            transparentStatusBar()
            transparentNavigationBar()
        }.init()
    }

    override fun initListener() {
    }

    private var player: ExoPlayer? = null

    private fun initVideo() {
        player = ExoPlayer.Builder(this).build().also { exoPlayer ->
            binding.playerView.player = exoPlayer
            // Repeat must stay off, because looping would never reach STATE_ENDED and the guide
            // would never finish.
            exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
            exoPlayer.volume = 0f
            exoPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        binding.ivCover.visibility = View.GONE
                    }
                    if (playbackState == Player.STATE_ENDED) {
                        // Skips navigation when the activity is already closing or destroyed, so a
                        // late end event cannot start NavigateActivity twice.
                        if (!isFinishing && !isDestroyed) {
                            finishGuide()
                        }
                    }
                }
            })
            // Builds an android.resource URI from the package name and the raw resource id, so the
            // video plays from the APK without being copied to a file.
            val mediaItem = MediaItem.fromUri(Uri.parse("android.resource://${packageName}/${R.raw.video_guide}"))
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's decoder resources. Clearing the field keeps a released
        // player from being used again.
        player?.release()
        player = null
    }

    fun finishGuide() {
        UserSession.saveShowGuideStatus()
        NavigateActivity.launch(this)
        finish()
    }
}
