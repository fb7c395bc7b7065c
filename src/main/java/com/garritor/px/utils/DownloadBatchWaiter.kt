/*
 * Waits for a batch of cache jobs, then posts to the main thread the onError calls for each failed
 * URL and then onComplete.
 */
package com.garritor.px.utils

import android.os.Handler
import android.os.Looper
import com.garritor.px.utils.AudioPlayer.CacheResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

suspend fun awaitDownloads(
    downloadJobs: List<Deferred<CacheResult>>,
    onComplete: (() -> Unit)?,
    onError: ((url: String, exception: Exception) -> Unit)?
) {
    val results = try {
        downloadJobs.awaitAll()
    } catch (e: Exception) {
        e.printStackTrace()
        // If any job itself throws, awaitAll fails and returns early, so neither onError nor
        // onComplete runs.
        return
    }
    val failures = results.filterIsInstance<CacheResult.CacheFailure>()

    // 在主线程中调用回调
    Handler(Looper.getMainLooper()).post {
        failures.forEach { failure ->
            onError?.invoke(failure.url, failure.exception)
        }
        onComplete?.invoke()
    }
}
