/*
 * Helpers that start a suspending block directly on the caller's thread, without passing it
 * through a dispatcher, and then deliver its outcome. startCoroutineUndispatched installs the
 * continuation's thread context around the first run. If the block finishes or throws without
 * suspending, it resumes the completion itself. The ScopeCoroutine extensions run the block on the
 * scope coroutine and complete the scope with its result, then return COROUTINE_SUSPENDED or the
 * final value, or throw. The two wrappers differ only in whether a timeout raised by the scope
 * itself is rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.undispatched

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <R, T> startCoroutineUndispatched(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {

    val continuation = probeCoroutineCreated(completion)
    val result: Any? = try {
        val context = continuation.context
        val value = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(continuation)
            block.startCoroutineUninterceptedOrReturn(receiver, continuation)
        } finally {
            // Thread context is restored even when the block throws, before the failure is routed
            // to the continuation.
            restoreThreadContext(context, value)
        }
    } catch (e: Throwable) {
        // A DispatchException is unwrapped, so the completion receives its cause.
        continuation.resumeWith(Result.failure(if (e is DispatchException) e.cause else e))
        return
    }
    // A suspended block resumes the continuation on its own later, so only a direct result is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED)
        continuation.resumeWith(Result.success(result as T))
}

internal fun ScopeCoroutine<*>.throwCompletionCause(exception: DispatchException): Nothing {
    // The scope is completed with the unwrapped cause before that cause is thrown, so its state
    // matches what the caller sees.
    makeCompleting(CompletedExceptionally(exception.cause))
    throw exception.cause
}

// True unless the exception is a timeout raised by this very coroutine
internal fun ScopeCoroutine<*>.isForeignException(e: Throwable): Boolean {
    return e !is TimeoutCancellationException || e.coroutine != this
}

// Runs the block in place; returns COROUTINE_SUSPENDED or the unboxed final state
internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(
    shouldThrow: Boolean,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: DispatchException) {
        throwCompletionCause(e)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED)
        COROUTINE_SUSPENDED
    else
        when (val state = makeCompletingOnce(result)) {
            // The block finished but child coroutines are still running; the scope completes
            // later, so the caller treats this as suspended.
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            is CompletedExceptionally -> {
                afterCompletionUndispatched()

                // With shouldThrow false, a TimeoutCancellationException raised by this scope is
                // not thrown. If the block itself threw, its own cause is thrown; otherwise the
                // block's raw value is returned.
                if (shouldThrow || isForeignException(state.cause)) throw state.cause
                if (result is CompletedExceptionally) throw result.cause
                result
            }
            else -> {
                afterCompletionUndispatched()

                // The scope completed normally, and its stored state is unboxed into the value
                // handed back to the caller.
                state.unboxState()
            }
        }
}

internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? =
    undispatchedResult(true, receiver, block)  // shouldThrow = true

/**
 * Passes shouldThrow = false, so a timeout from this scope gives way to the block's own result or
 * exception.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? =
    undispatchedResult(false, receiver, block)
