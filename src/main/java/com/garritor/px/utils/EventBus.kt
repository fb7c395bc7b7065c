/*
 * A process-wide event bus built on a SharedFlow. post never suspends, and only collectors that
 * are already active on events receive what is posted.
 */
package com.garritor.px.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object EventBus {
    /**
     * With no replay, events posted before a collector starts are lost. The single extra buffer
     * slot with DROP_OLDEST means tryEmit never fails: a slow collector loses older events.
     */
    private val eventFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<Any> = eventFlow.asSharedFlow()

    fun post(event: Any) {
        eventFlow.tryEmit(event)
    }
}

typealias AppEventBus = EventBus
