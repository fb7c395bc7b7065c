/*
 * Draws a horizontal pill-shaped scrollbar: a light track across the whole view and a dark thumb
 * whose width and position come from the offset, extent and range last passed to setScrollInfo,
 * which stores them and asks for a redraw.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ScrollIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#ffE0D9EE") // 浅色轨道
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#ff5E2CF0") // 深色滑块
    }

    private var scrollOffset = 0
    private var scrollExtent = 0
    /**
     * Starts at 1, and setScrollInfo keeps it at 1 or more, so it is never a zero divisor.
     */
    private var scrollRange = 1

    /**
     * Only the ratios between the three values matter, so any shared unit works. Only range is
     * clamped; offset and extent are stored as given.
     */
    fun setScrollInfo(offset: Int, extent: Int, range: Int) {
        this.scrollOffset = offset
        this.scrollExtent = extent
        this.scrollRange = range.coerceAtLeast(1)  // 避免为 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()
        // Half the height makes both ends of the track and the thumb fully round.
        val cornerRadius = h / 2f

        // 整个槽（轨道）
        canvas.drawRoundRect(0f, 0f, w, h, cornerRadius, cornerRadius, trackPaint)

        // 滑块最大可滑动范围
        val scrollBarRange = scrollRange.coerceAtLeast(1) // 避免除0
        val scrollThumbLength = scrollExtent

        // 滑块长度（以 view 宽度为基准）
        val thumbWidth = (scrollThumbLength.toFloat() / scrollBarRange * w)
        // Maps the offset from the scrollable span (range minus extent) onto the free track (width
        // minus thumb). Example: extent 200, range 1000 and width 300 give a thumb of 60; offset
        // 400 gives 400/800 × 240 = 120.
        val thumbOffset = (scrollOffset.toFloat() / (scrollBarRange - scrollThumbLength)
                * (w - thumbWidth))

        // 如果不能滚动，就画满
        if (scrollBarRange - scrollThumbLength <= 0) {
            // When the content fits (extent at least range), the thumb covers the whole track and
            // the computed offset is not used.
            canvas.drawRoundRect(0f, 0f, w, h, cornerRadius, cornerRadius, thumbPaint)
            return
        }

        canvas.drawRoundRect(
            thumbOffset,
            0f,
            thumbOffset + thumbWidth,
            h,
            cornerRadius,
            cornerRadius,
            thumbPaint
        )
    }
}
