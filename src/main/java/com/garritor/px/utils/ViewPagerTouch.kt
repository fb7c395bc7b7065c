/*
 * Lets a ViewPager2 keep a gesture while it moves mostly sideways and hands it back to the parent
 * once it turns vertical. It does this with a touch listener on the pager's inner RecyclerView,
 * found by reflection. The listener only changes the parent's intercept permission and never
 * consumes events.
 */
package com.garritor.px.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 竖向滑动超过阈值时交还给父布局处理
 */
@SuppressLint("ClickableViewAccessibility")
fun ViewPager2.setLowSensitivity(sensitivity: Float = 2f) {
    val parent = this.parent as? ViewGroup ?: return
    // With the default sensitivity of 2, a system slop of 8 px becomes a 16 px vertical threshold.
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * sensitivity

    try {
        // 反射获取 RecyclerView
        val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        field.isAccessible = true
        val recyclerView = field.get(this) as View

        val initPos = FloatArray(2)
        recyclerView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    initPos[0] = event.rawX
                    initPos[1] = event.rawY
                    // Blocking interception from the start keeps the parent from taking a sideways
                    // swipe before the threshold check runs.
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(event.rawX - initPos[0])
                    val dy = abs(event.rawY - initPos[1])
                    if (dy > touchSlop && dy > dx) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false // 不消费事件，让 RecyclerView 自己处理
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
