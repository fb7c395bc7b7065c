/*
 * Builds a row of dots inside a LinearLayout, one per page, with the dot of the current page drawn
 * with the selected drawable. Each dot has zero width and an equal weight, so the dots share the
 * container's width while their height and spacing come from dp values. Setting currentPosition
 * repaints only the old and new dots, whereas the size and spacing setters clear the container and
 * rebuild every dot.
 */
package com.garritor.px.utils

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garritor.px.R

/**
 * PageIndicator — a row of equally weighted dots, one per page,
 * with the dot of the current page highlighted.
 */
class PageIndicator(
    private val container: LinearLayout,
    private val pageCount: Int
) {

    // ==== Customizable Properties ====
    private var indicatorWidth: Int = 5      // Width of each dot
    private var indicatorHeight: Int = 5     // Height of each dot
    private var indicatorSpace: Int = 5      // Spacing between dots

    /**
     * Values outside 0 until pageCount are ignored; with 3 pages, setting 3 leaves the selection
     * unchanged. The old dot is reset through field before field is replaced.
     */
    var currentPosition: Int = 0     // Currently selected dot
        set(value) {
            if (value < 0 || value >= pageCount) return
            container.getChildAt(field)?.apply {
                background = ContextCompat.getDrawable(container.context, R.drawable.indicator_normal)
            }
            field = value
            container.getChildAt(value)?.apply {
                background = ContextCompat.getDrawable(container.context, R.drawable.indicator_selected)
            }
        }

    init {
        rebuildIndicators()
    }

    fun rebuildIndicators() {
        container.removeAllViews()
        // Zero or negative page counts leave the container empty.
        if (pageCount <= 0) return

        // With 4 pages each dot gets weight 0.25; since widths are 0, the weights split whatever
        // space remains after the margins.
        val dotWeight = 1f / pageCount
        for (i in 0 until pageCount) {
            val dotView = View(container.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0, dpToPx(container.context, indicatorHeight.toFloat())
                ).apply {
                    weight = dotWeight
                    // Only dots after the first get a left margin, so n dots have n - 1 gaps.
                    if (i > 0) leftMargin = dpToPx(container.context, indicatorSpace.toFloat())
                }
                // A rebuild keeps the current selection highlighted.
                background = if (i == currentPosition) {
                    ContextCompat.getDrawable(container.context, R.drawable.indicator_selected)
                } else {
                    ContextCompat.getDrawable(container.context, R.drawable.indicator_normal)
                }
            }
            container.addView(dotView)
        }
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: 5 dp at density 2.625 gives 13.125 + 0.5 = 13.625,
     * truncated to 13 px.
     */
    private fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Both values are in dp; width is stored, and height sets each dot's height on the rebuild.
     */
    fun setIndicatorSize(width: Int, height: Int) {
        indicatorWidth = width
        indicatorHeight = height
        rebuildIndicators()
    }

    fun setIndicatorSpace(space: Int) {
        indicatorSpace = space
        rebuildIndicators()
    }
}
