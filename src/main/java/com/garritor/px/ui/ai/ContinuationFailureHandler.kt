/*
 * Turns a String error callback into a failure of a suspended coroutine. The incoming error text
 * is dropped for a fixed message.
 */
package com.garritor.px.ui.ai

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ContinuationFailureHandler(private val continuation: CancellableContinuation<String>) : (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeWithException(RuntimeException("network error"))
    }
}
