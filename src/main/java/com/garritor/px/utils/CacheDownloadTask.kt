/*
 * Caches one URL through the given cache factory while holding a semaphore permit, and returns the
 * outcome as CacheSuccess or CacheFailure rather than throwing.
 */
package com.garritor.px.utils

import androidx.media3.datasource.cache.CacheDataSource
import com.garritor.px.utils.AudioPlayer.CacheResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Semaphore

suspend fun cacheDownload(
    semaphore: Semaphore,
    url: String,
    cacheDataSourceFactory: CacheDataSource.Factory,
    firstSuccessGuard: AtomicBoolean,
    onFirstSuccess: ((String) -> Unit)?
): CacheResult {
    // Acquired outside try, so finally releases only a permit actually held; any Exception later,
    // including from handleFirstSuccess, becomes CacheFailure.
    semaphore.acquire()
    return try {
        AudioPlayer.cacheUrl(url, cacheDataSourceFactory)
        val result = CacheResult.CacheSuccess(url)
        AudioPlayer.handleFirstSuccess(url, firstSuccessGuard, onFirstSuccess)
        result
    } catch (e: Exception) {
        CacheResult.CacheFailure(url, e)
    } finally {
        semaphore.release()
    }
}
