/*
 * Shows text one character at a time through onChar, using a coroutine on the main dispatcher, and
 * starting a new run cancels the previous one. onComplete runs in a finally block, so it receives
 * the full text whether the loop ends normally, is cancelled, or onChar throws.
 */
package com.garritor.px.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TypewriterController {

    private var job: Job? = null

    fun start(
        text: String,
        onChar: (String) -> Unit,
        onComplete: (String) -> Unit = {}
    ) {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            typeOut(text, onChar, onComplete)
        }
    }

    fun cancel() {
        job?.cancel()
    }

    private suspend fun typeOut(
        text: String,
        onChar: (String) -> Unit,
        onComplete: (String) -> Unit,
    ) {
        try {
            for (ch in text) {
                if (!currentCoroutineContext().isActive) break
                onChar(ch.toString())
                // delay is also a cancellation point. Cancelling here throws, which skips the rest
                // of the loop but still reaches the finally block.
                delay(1)
            }
        } finally {
            onComplete(text)
        }
    }

}
