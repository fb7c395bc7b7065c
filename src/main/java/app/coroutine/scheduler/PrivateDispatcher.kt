/*
 * A coroutine dispatcher that forwards all work to an internal CoroutineScheduler built from the
 * constructor's pool settings, and can swap that scheduler for a fresh one. dispatch,
 * dispatchYield, dispatchWithContext and the executor getter all read the current coordinator
 * field. After usePrivateScheduler replaces it, later work goes to the new scheduler. shutdown and
 * usePrivateScheduler are synchronized on the dispatcher instance, and restore simply calls
 * usePrivateScheduler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.scheduler

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CORE_POOL_SIZE
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlinx.coroutines.scheduling.IDLE_WORKER_KEEP_ALIVE_NS
import kotlinx.coroutines.scheduling.MAX_POOL_SIZE

/**
 * 基于可替换 CoroutineScheduler 的协程调度器。
 */
open class PrivateDispatcher(
    private val corePoolSize: Int = CORE_POOL_SIZE,
    private val maxPoolSize: Int = MAX_POOL_SIZE,
    private val idleWorkerKeepAliveNs: Long = IDLE_WORKER_KEEP_ALIVE_NS,
    private val schedulerName: String = "CoroutineScheduler"
) : ExecutorCoroutineDispatcher() {
    /**
     * Replaced by usePrivateScheduler; the executor getter returns whichever scheduler is current
     * at the moment of the call.
     */
    internal var coordinator : CoroutineScheduler = createCoordinator()

    private fun createCoordinator(): CoroutineScheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    override fun dispatch(context: CoroutineContext, block: Runnable){
        coordinator.dispatch(block)
    }

    internal fun dispatchWithContext(block: Runnable, tailDispatch: Boolean, fair:Boolean) {
        coordinator.dispatch(block, tailDispatch, fair)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // Dispatch with yielding semantics
        coordinator.dispatch(block, fair = true)
    }
    override fun close() {
        coordinator.close()
    }

    override val executor: Executor
        get() = coordinator

    @Synchronized
    internal fun shutdown(timeout: Long) {
        coordinator.shutdown(timeout)
    }

    internal fun restore(){
        usePrivateScheduler()
    }

    @Synchronized
    internal fun usePrivateScheduler(){
        // The old scheduler is shut down with a 1000 timeout before a new one with the same
        // settings takes its place.
        coordinator.shutdown(1000L)
        coordinator = createCoordinator()
    }
}
