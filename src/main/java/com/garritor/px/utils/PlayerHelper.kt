package com.garritor.px.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File

/**
 * A video playlist on one ExoPlayer, read through a disk cache. Items ahead of the current one are
 * preloaded: the first preloadSeconds of each (estimated from a bit rate) of the next
 * preloadAheadItems. switchTo waits up to the gate timeout for the target's preload before it
 * starts the item. Must be used on the main thread.
 */
@SuppressLint("UnsafeOptInUsageError")
class PlayerHelper(context: Context) {
    enum class PlayMode(val repeatMode: Int) {
        ONE(Player.REPEAT_MODE_ONE),
        ALL(Player.REPEAT_MODE_ALL),
        OFF(Player.REPEAT_MODE_OFF),
    }

    private val appContext = context.applicationContext
    private val cacheFactory: CacheDataSource.Factory = CacheDataSource.Factory()
        .setCache(cache(appContext))
        .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    private val player: ExoPlayer = ExoPlayer.Builder(appContext)
        .setMediaSourceFactory(DefaultMediaSourceFactory(cacheFactory))
        .build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val preloads = mutableMapOf<String, Job>()
    private var firstFrameListener: (() -> Unit)? = null
    private var preloadAheadItems = 2
    private var preloadSeconds = 3f
    private var preloadGateTimeoutMs = 500L
    private var switchJob: Job? = null

    init {
        player.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                firstFrameListener?.invoke()
            }
        })
    }

    fun setPlaylist(
        mediaItems: List<String>,
        startIndex: Int = 0,
        loopMode: PlayMode = PlayMode.ONE,
        playWhenReady: Boolean = true,
    ) {
        player.repeatMode = loopMode.repeatMode
        player.setMediaItems(mediaItems.map { MediaItem.fromUri(it) }, startIndex.coerceAtLeast(0), 0L)
        player.playWhenReady = playWhenReady
        player.prepare()
        updatePreloadWindow(mediaItems, startIndex)
    }

    fun appendToPlaylist(mediaItems: List<String>) {
        player.addMediaItems(mediaItems.map { MediaItem.fromUri(it) })
    }

    fun switchTo(index: Int, playWhenReady: Boolean) {
        if (index !in 0 until player.mediaItemCount) return
        switchJob?.cancel()
        val uri = player.getMediaItemAt(index).localConfiguration?.uri?.toString()
        val preload = uri?.let { preloads[it] }
        switchJob = scope.launch {
            if (preload != null && preload.isActive) {
                withTimeoutOrNull(preloadGateTimeoutMs) { preload.join() }
            }
            player.seekTo(index, 0L)
            player.playWhenReady = playWhenReady
            player.prepare()
        }
    }

    fun attachPlayerView(playerView: PlayerView) {
        playerView.player = player
    }

    fun setOnFirstFrameRendered(listener: (() -> Unit)?) {
        firstFrameListener = listener
    }

    fun setPreloadAheadItems(count: Int) {
        preloadAheadItems = count
    }

    fun setPreloadSeconds(seconds: Float) {
        preloadSeconds = seconds
    }

    fun setPreloadGateTimeoutMs(timeoutMs: Long) {
        preloadGateTimeoutMs = timeoutMs
    }

    /** Starts preloading the items after index (up to preloadAheadItems) that are not loading yet. */
    fun updatePreloadWindow(list: List<String>, index: Int) {
        val bytes = (preloadSeconds * PRELOAD_BYTES_PER_SECOND).toLong()
        list.drop(index + 1).take(preloadAheadItems).filter { it.isNotEmpty() }.forEach { url ->
            if (preloads[url]?.isActive == true) return@forEach
            preloads[url] = scope.launch(Dispatchers.IO) {
                try {
                    CacheWriter(cacheFactory.createDataSource(), DataSpec(Uri.parse(url), 0, bytes), null, null).cache()
                } catch (e: Exception) {
                    // A failed preload only means the item streams from the network.
                }
            }
        }
    }

    fun cancelAllPreloads() {
        preloads.values.forEach { it.cancel() }
        preloads.clear()
    }

    fun pause() {
        player.pause()
    }

    fun resume() {
        player.play()
    }

    fun release() {
        cancelAllPreloads()
        scope.cancel()
        firstFrameListener = null
        player.release()
    }

    /** The player's current frame source, for VideoPlayerState. */
    internal val exoPlayer: ExoPlayer
        get() = player

    companion object {
        /** About 1 Mbit/s, the bit rate the preload sizes are estimated from. */
        private const val PRELOAD_BYTES_PER_SECOND = 125_000L

        @Volatile
        private var videoCache: SimpleCache? = null

        /** One cache for all players (a cache folder may have only one SimpleCache). */
        @Synchronized
        private fun cache(context: Context): SimpleCache = videoCache ?: SimpleCache(
            File(context.cacheDir, "video_cache"),
            LeastRecentlyUsedCacheEvictor(300L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        ).also { videoCache = it }
    }
}
