/*
 * Bridges a SpeechClient callback into a suspended coroutine. A result, which may be null, resumes
 * the coroutine, and any error fails it with a fixed message.
 */
package com.garritor.px.ui.ai

import com.garritor.px.ui.ai.SpeechClient.SpeechCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * continuation-based callback for suspendCancellableCoroutine
 * */
class StringResultCallback(
    private val continuation: CancellableContinuation<String?>
) : SpeechCallback {

    override fun onSuccess(result: String?) {
        continuation.resume(result)
    }

    override fun onError(error: String?) {
        continuation.resumeWithException(RuntimeException("network error"))
    }
}
