/*
 * A WebView that keeps horizontal drags for itself until its content hits a horizontal scroll
 * edge, and then lets the parent take over.
 */
package com.garritor.px.view

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

class ScrollConflictWebView(context: Context) : WebView(context) {
    private var overScrolledX = false

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Overwritten on each overscroll report, so scrolling back from the edge clears it.
        overScrolledX = clampedX
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                overScrolledX = false
                requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // 已横向滚到边界时允许父容器拦截，否则继续留给 WebView 内滚
                requestDisallowInterceptTouchEvent(!overScrolledX)
            }

            else -> {
                // Up, cancel and other actions hand interception back to the parent.
                requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }
}
