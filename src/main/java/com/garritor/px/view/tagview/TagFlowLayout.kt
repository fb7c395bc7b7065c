/*
 * Builds its children once from a TagAdapter, then walks them in rows with the same wrap rule in
 * both passes. onMeasure sums row heights and keeps the widest row; onLayout repeats the walk to
 * place each child. Both skip GONE children and read margins, so every child must hold
 * MarginLayoutParams. Rows are top-aligned.
 */
package com.garritor.px.view.tagview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its tags out in rows, left to right (right to left in RTL), wrapping to a new row when the
 * next tag no longer fits; the tags come from a TagAdapter.
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private var adapter: TagAdapter<*>? = null

    /**
     * Replaces all children with one view per item, in list order; later list changes appear only
     * after another call.
     */
    fun setLayoutAdapter(adapter: TagAdapter<*>) {
        this.adapter = adapter
        removeAllViews()
        // A star-projected adapter cannot take an item, so the cast lets getView receive data[i].
        @Suppress("UNCHECKED_CAST")
        val typed = adapter as TagAdapter<Any?>
        for (i in 0 until typed.count) {
            addView(typed.getView(this, i, typed.data[i]))
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * Returning false makes addView convert other params through generateLayoutParams(p), so the
     * casts in onMeasure and onLayout hold.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Under UNSPECIFIED nothing wraps, giving one row. The lineWidth > 0 test lets an
            // over-wide tag start a row alone. With maxWidth 300 and tags 120, 120, 100, the sum
            // 240 + 100 exceeds 300, so the third tag starts row two and usedWidth is 240.
            if (widthMode != MeasureSpec.UNSPECIFIED && lineWidth > 0 && lineWidth + w > maxWidth) {
                usedWidth = maxOf(usedWidth, lineWidth)
                totalHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
        }
        usedWidth = maxOf(usedWidth, lineWidth)
        totalHeight += lineHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = width - paddingLeft - paddingRight
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        var x = 0
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // This applies onMeasure's wrap test, but against the width actually given.
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += lineHeight
                lineHeight = 0
            }
            // In RTL, x counts from the right inner edge. With width 320, padding 10, and a child
            // of 80 with margins of 10 each (w 100) at x 0, left is 220 and right is 300.
            val left = if (rtl) width - paddingRight - x - w + lp.leftMargin else paddingLeft + x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
