package com.garritor.px.ui.ai

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class TopOffsetSmoothScroller(
    private val offsetPx: Int,
    context: Context
) : LinearSmoothScroller(context) {

    // 让目标 view 的顶部距离 RecyclerView 顶部 offsetPx 像素
    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        // The top is snapped to whichever way the list scrolls, so the offset counts from the top.
        return super.calculateDyToMakeVisible(view, SNAP_TO_START) + offsetPx
    }

    // 滚动速度（越小越快）
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // 140 ms per inch on any screen, slower than the library's 25; at 440 dpi, 1000 px takes
        // about 318 ms.
        return 140f / displayMetrics.densityDpi
    }
}
