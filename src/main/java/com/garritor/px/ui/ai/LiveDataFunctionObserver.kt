/*
 * Wraps a function as a LiveData Observer and forwards each emitted value to it.
 */
package com.garritor.px.ui.ai

import androidx.lifecycle.Observer

class LiveDataFunctionObserver<T>(
    private val function: (value: T) -> Unit
    ) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
