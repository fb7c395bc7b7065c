/*
 * When the observed lifecycle owner is destroyed, cancels the scene chat's event stream held in a
 * shared reference.
 */
package com.garritor.px.ui.chat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import okhttp3.sse.EventSource

class AISceneLifecycleObserver(
    private val eventSourceRef: Ref.ObjectRef<*>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // The element is read at destroy time, so the last stream stored in the reference is
        // cancelled.
        val source = eventSourceRef.element as EventSource
        source.cancel()
    }
}
