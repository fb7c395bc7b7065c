package decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Group headers for a vertical list: an item whose getHeaderName differs from the item before it
 * starts a group, and a header is drawn above it (null means no header). With sticky drawing on,
 * the current group's header also stays pinned at the top and is pushed up by the next one.
 * A header is the view from setOnDecorationHeadDraw, else a plain band with the name as text.
 */
abstract class StickyDecoration : RecyclerView.ItemDecoration() {
    private var headerHeight = 0
    private var drawSticky = true
    private var headerContentColor = Color.WHITE
    private var textColor = Color.BLACK
    private var headDraw: ((Int) -> View)? = null
    private val headerViews = SparseArray<View>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    abstract fun getHeaderName(pos: Int): String?

    fun setHeaderHeight(height: Int) {
        headerHeight = height
    }

    fun setDrawStiky(sticky: Boolean) {
        drawSticky = sticky
    }

    fun setHeaderContentColor(color: Int) {
        headerContentColor = color
    }

    fun setTextColor(color: Int) {
        textColor = color
    }

    fun setOnDecorationHeadDraw(listener: (Int) -> View) {
        headDraw = listener
    }

    /** Drops the header views made so far. */
    fun onDestory() {
        headerViews.clear()
    }

    private fun isFirstInGroup(pos: Int): Boolean {
        val name = getHeaderName(pos) ?: return false
        return pos == 0 || name != getHeaderName(pos - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos != RecyclerView.NO_POSITION && isFirstInGroup(pos)) {
            outRect.top = headerHeightFor(pos, parent)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        var pinnedDrawn = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION || getHeaderName(pos) == null) continue
            val height = headerHeightFor(pos, parent)
            if (drawSticky && !pinnedDrawn) {
                // The first visible item's group header sits at the top, unless the last item of
                // the group is scrolling out, which pushes it up.
                pinnedDrawn = true
                var top = parent.paddingTop
                val nextPos = pos + 1
                if (child.bottom < top + height && nextPos < (parent.adapter?.itemCount ?: 0) && isFirstInGroup(nextPos)) {
                    top = child.bottom - height
                }
                drawHeader(c, parent, pos, left, top, right, height)
            } else if (isFirstInGroup(pos)) {
                drawHeader(c, parent, pos, left, child.top - height, right, height)
            }
        }
    }

    private fun headerHeightFor(pos: Int, parent: RecyclerView): Int {
        if (headerHeight > 0 || headDraw == null) return headerHeight
        return headerView(pos, parent).measuredHeight
    }

    private fun headerView(pos: Int, parent: RecyclerView): View {
        return headerViews[pos] ?: headDraw!!.invoke(pos).also { view ->
            if (view.layoutParams == null) {
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            val heightSpec = if (headerHeight > 0) {
                View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY)
            } else {
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            }
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            headerViews.put(pos, view)
        }
    }

    private fun drawHeader(c: Canvas, parent: RecyclerView, pos: Int, left: Int, top: Int, right: Int, height: Int) {
        if (headDraw != null) {
            val view = headerView(pos, parent)
            c.save()
            c.translate(left.toFloat(), top.toFloat())
            view.draw(c)
            c.restore()
            return
        }
        paint.color = headerContentColor
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + height).toFloat(), paint)
        paint.color = textColor
        paint.textSize = height * 0.5f
        val baseline = top + height / 2f - (paint.descent() + paint.ascent()) / 2f
        c.drawText(getHeaderName(pos).orEmpty(), left + height * 0.5f, baseline, paint)
    }
}

typealias StickyHeaderDecoration = StickyDecoration

typealias HeaderDecoration = StickyDecoration
