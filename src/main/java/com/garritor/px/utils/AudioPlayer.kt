package com.garritor.px.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's one audio player: an ExoPlayer that plays one new audio (or one list) at a time and
 * reads http(s) audio through a disk cache, which silentDownloadAudios fills ahead of time.
 *
 * The end callback has several names among the callers (onComplete, onEnd, onCompletion, …) and so
 * has the error callback (onError, errorBack) and the address (url, uri, audioUrl); each name is a
 * parameter of playNewAudio, and the first one given is used. The end callback gets a position in
 * milliseconds (see PlaybackListener).
 * Must be called on the main thread.
 */
@SuppressLint("UnsafeOptInUsageError")
object AudioPlayer {
    enum class PlaybackState { PLAY, PAUSE, STOP }

    sealed class CacheResult {
        abstract val url: String

        data class CacheSuccess(override val url: String) : CacheResult()

        data class CacheFailure(override val url: String, val exception: Exception) : CacheResult()
    }

    private val app get() = Utils.getApp()

    private const val CACHE_SIZE = 200L * 1024 * 1024
    private const val PARALLEL_DOWNLOADS = 3

    var player: ExoPlayer? = null
        private set

    /** What the caller last asked for; PlaybackListener applies it once the audio is ready. */
    var currentState = PlaybackState.STOP
        private set

    private var listener: PlaybackListener? = null
    private val downloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val downloadSemaphore = Semaphore(PARALLEL_DOWNLOADS)
    private val downloads = ConcurrentHashMap<String, Deferred<CacheResult>>()

    private val cache: SimpleCache by lazy {
        SimpleCache(
            File(app.cacheDir, "audio_cache"),
            LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
            StandaloneDatabaseProvider(app)
        )
    }

    private val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    fun playNewAudio(
        url: String? = null,
        onStart: (() -> Unit)? = null,
        onComplete: ((Long) -> Unit)? = null,
        onError: ((PlaybackException) -> Unit)? = null,
        uri: String? = null,
        audioUrl: String? = null,
        onEnd: ((Long) -> Unit)? = null,
        onCompletion: ((Long) -> Unit)? = null,
        onCompleted: ((Long) -> Unit)? = null,
        onProgressChanged: ((Long) -> Unit)? = null,
        onAudioProgress: ((Long) -> Unit)? = null,
        completeListener: ((Long) -> Unit)? = null,
        callback: ((Long) -> Unit)? = null,
        errorBack: ((PlaybackException) -> Unit)? = null,
        onProgress: ((Long) -> Unit)? = null,
    ) {
        val ended = onComplete ?: onEnd ?: onCompletion ?: onCompleted ?: onProgressChanged ?: onAudioProgress
            ?: completeListener ?: callback ?: onProgress
        start(listOf(url ?: uri ?: audioUrl ?: ""), onStart, ended, onError ?: errorBack)
    }

    /** Plays the list in order; onComplete runs once, after the last one. */
    fun playNewAudio(
        urls: List<String>,
        onStart: (() -> Unit)? = null,
        onComplete: ((Long) -> Unit)? = null,
        onError: ((PlaybackException) -> Unit)? = null,
    ) {
        start(urls, onStart, onComplete, onError)
    }

    private fun start(
        urls: List<String>,
        onStart: (() -> Unit)?,
        onEnded: ((Long) -> Unit)?,
        onError: ((PlaybackException) -> Unit)?,
    ) {
        val exo = player ?: ExoPlayer.Builder(app).build().also { player = it }
        listener?.let { exo.removeListener(it) }
        exo.stop()
        currentState = PlaybackState.PLAY
        val newListener = PlaybackListener(onStart, onEnded, onError)
        listener = newListener
        exo.addListener(newListener)
        exo.setMediaSources(urls.map { mediaSource(it) })
        exo.prepare()
    }

    private fun mediaSource(url: String): MediaSource {
        val item = MediaItem.fromUri(url)
        val factory = if (url.startsWith("http://") || url.startsWith("https://")) {
            cacheDataSourceFactory
        } else {
            DefaultDataSource.Factory(app)
        }
        return ProgressiveMediaSource.Factory(factory).createMediaSource(item)
    }

    fun play() {
        currentState = PlaybackState.PLAY
        player?.play()
    }

    fun pause() {
        currentState = PlaybackState.PAUSE
        player?.pause()
    }

    fun stop() {
        currentState = PlaybackState.STOP
        player?.stop()
    }

    fun stopAndRelease() {
        currentState = PlaybackState.STOP
        player?.let { exo ->
            listener?.let { exo.removeListener(it) }
            exo.release()
        }
        listener = null
        player = null
    }

    fun currentPosition(): Long = player?.currentPosition ?: 0L

    /**
     * Downloads the audios (urls, or urlArr) into the cache without playing them, a few at a time. A
     * URL already being downloaded is not fetched twice. onFirstSuccess gets the first URL that
     * arrives; onError each URL that failed, then onAllComplete once all are done (all on the main
     * thread).
     */
    fun silentDownloadAudios(
        urls: List<String>? = null,
        onAllComplete: (() -> Unit)? = null,
        onError: ((url: String, exception: Exception) -> Unit)? = null,
        urlArr: List<String>? = null,
        onFirstSuccess: ((String) -> Unit)? = null,
    ) {
        val factory = cacheDataSourceFactory
        val guard = AtomicBoolean(false)
        val list = urls ?: urlArr ?: emptyList()
        downloadScope.launch {
            val jobs = list.distinct().map { url ->
                val existing = downloads[url]
                if (existing != null && (!existing.isCompleted || existing.await() is CacheResult.CacheSuccess)) {
                    async { awaitFirstSuccess(existing, guard, onFirstSuccess) }
                } else {
                    async { cacheDownload(downloadSemaphore, url, factory, guard, onFirstSuccess) }.also {
                        downloads[url] = it
                    }
                }
            }
            awaitDownloads(jobs, onAllComplete, onError)
        }
    }

    /** Reads the whole URL through the cache data source, so it ends up in the cache; throws on failure. */
    fun cacheUrl(url: String, cacheDataSourceFactory: CacheDataSource.Factory) {
        val dataSource = cacheDataSourceFactory.createDataSource()
        CacheWriter(dataSource, DataSpec(android.net.Uri.parse(url)), null, null).cache()
    }

    /** Passes url to onFirstSuccess on the main thread, only for the first caller that sets the guard. */
    fun handleFirstSuccess(url: String, guard: AtomicBoolean, onFirstSuccess: ((String) -> Unit)?) {
        if (guard.compareAndSet(false, true)) {
            onFirstSuccess?.let { Handler(Looper.getMainLooper()).post { it(url) } }
        }
    }
}
