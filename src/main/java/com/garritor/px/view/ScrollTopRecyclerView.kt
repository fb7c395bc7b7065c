/*
 * RecyclerView that runs a registered callback right after every scrollToPosition call, whatever
 * the target position is.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class ScrollTopRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var scrollTopCallback: (() -> Unit)? = null

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        // Runs after the jump is requested. With no callback set, nothing extra happens.
        scrollTopCallback?.invoke()
    }

    fun setScrollTopCallback(callback: () -> Unit) {
        scrollTopCallback = callback
    }
}
