/*
 * Awaits an already started cache job and, only on CacheSuccess, hands its URL, guard and callback
 * to handleFirstSuccess; the result is returned unchanged.
 */
package com.garritor.px.utils

import com.garritor.px.utils.AudioPlayer.CacheResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Deferred

suspend fun awaitFirstSuccess(
    existing: Deferred<CacheResult>,
    firstSuccessGuard: AtomicBoolean,
    onFirstSuccess: ((String) -> Unit)?
): CacheResult {
    val result = existing.await()
    if (result is CacheResult.CacheSuccess) {
        AudioPlayer.handleFirstSuccess(result.url, firstSuccessGuard, onFirstSuccess)
    }
    return result
}
