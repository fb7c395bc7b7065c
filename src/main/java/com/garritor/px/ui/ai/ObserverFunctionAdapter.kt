/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each change to it. Two adapters
 * count as equal when they wrap the same function.
 */
package com.garritor.px.ui.ai

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** LiveData observer adapter that delegates to a Kotlin function. */
class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        // Comparing the wrapped functions keeps equals consistent with the hashCode below.
        return functionDelegate == other.functionDelegate
    }
    override fun hashCode() = functionDelegate.hashCode()
}
