/*
 * A RecyclerView whose touch handling is switched off while disableTouch is true, which is the
 * default. In that state it never intercepts, so its children still get touches, and it never
 * consumes events, so unhandled ones go back to the parent.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoTouchRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    //  是否禁用触摸事件
    var disableTouch: Boolean = true

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (disableTouch) {
            return false
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (disableTouch) {
            return false
        }
        return super.onTouchEvent(e)
    }
}
