/*
 * Cancels the event stream kept in a shared reference when the observed lifecycle owner is
 * destroyed.
 */
package com.garritor.px.ui.chat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import okhttp3.sse.EventSource

class AIChatLifecycleObserver(
    private val eventSourceRef: Ref.ObjectRef<*>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // The reference is read only at destroy time, so the stream stored there last is the one
        // cancelled.
        val source = eventSourceRef.element as EventSource
        source.cancel()
    }
}
