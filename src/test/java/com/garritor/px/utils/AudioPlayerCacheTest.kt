/*
 * Runs cacheDownload against a local MockWebServer and a real media3 SimpleCache. Each test queues
 * one HTTP answer and passes a CacheDataSource.Factory that reads through DefaultHttpDataSource
 * into that cache. It then checks the CacheResult it gets back and, on success, the bytes the
 * cache now holds. setUp must run first so that the server is listening and the cache exists.
 */
package com.garritor.px.utils

import android.app.Application
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import org.robolectric.RuntimeEnvironment
import com.garritor.px.utils.AudioPlayer.CacheResult
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/** A URL that downloads ends in the cache as CacheSuccess; one that fails comes back as CacheFailure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPlayerCacheTest {
    private val server = MockWebServer()
    private lateinit var database: StandaloneDatabaseProvider
    private lateinit var cache: SimpleCache
    private lateinit var factory: CacheDataSource.Factory

    @Before
    fun setUp() {
        server.start()
        val context = RuntimeEnvironment.getApplication()
        database = StandaloneDatabaseProvider(context)
        // SimpleCache allows one live instance per folder, and every test reuses the same folder,
        // so tearDown has to release it before the next test builds another.
        cache = SimpleCache(File(context.cacheDir, "test_audio_cache"), NoOpCacheEvictor(), database)
        factory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
    }

    @After
    fun tearDown() {
        cache.release()
        database.close()
        server.shutdown()
    }

    @Test
    fun downloadedUrlIsCachedAsSuccess() = runBlocking {
        // 4096 bytes of 0..250 repeating, so a truncated or empty download would show up in the
        // byte count.
        val body = ByteArray(4096) { (it % 251).toByte() }
        server.enqueue(MockResponse().setBody(okio.Buffer().write(body)))
        val url = server.url("/a.mp3").toString()

        val result = cacheDownload(Semaphore(1), url, factory, AtomicBoolean(false), null)

        assertEquals(CacheResult.CacheSuccess(url), result)
        // The cache key is the URL string, and a length of -1 counts to the end, so all 4096
        // cached bytes are expected.
        assertEquals(body.size.toLong(), cache.getCachedBytes(url, 0, -1))
    }

    @Test
    fun failingUrlComesBackAsFailure() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        val url = server.url("/missing.mp3").toString()
        val guard = AtomicBoolean(false)

        // The 404 response makes the upstream read fail.
        val result = cacheDownload(Semaphore(1), url, factory, guard, null)

        assertTrue(result is CacheResult.CacheFailure)
        assertEquals(url, result.url)
        // The flag passed in is still false after the failed download.
        assertEquals(false, guard.get())
    }
}
