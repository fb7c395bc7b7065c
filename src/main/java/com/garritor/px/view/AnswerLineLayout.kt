/*
 * Lays out child chips left to right, wrapping to new rows, and draws a divider under each of
 * three equal-height row slots. A long-pressed chip can be dragged to a new position in the order.
 * The list childOrder holds that order and is shared by every method: measuring, layout, hit
 * testing and the drag handlers all compute rects from it. During a drag, the other chips move by
 * translation animations; endDrag then fixes the order and requests a normal layout. After a
 * layout or a finished drag, a debounced runnable passes the visible children to
 * onChildrenSettled, unless a drag or its settle animation is still running.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.garritor.px.R
import com.garritor.px.utils.VibratorHelper
import kotlin.math.roundToInt

/**
 * 答题区布局：
 * - 正常态：单元格按从左到右、从上到下顺序流式排列，放不下时换行；
 * - 拖拽态：手指按住拖拽，其他元素丝滑让位，手指离开后吸附到落点并回到流式布局。
 *
 * 三行等高：每行高度 = slotHeight（由 onMeasure 按 chip 最大高度 + lineGap 算出），
 * 至多 3 行；chip 在自己那一行的内容区底部对齐。
 */
class AnswerLineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * 拖拽提交、顺序确定后的回调。
     */
    var onOrderChangedListener: (() -> Unit)? = null

    /**
     * 布局/动画结束后的回调。
     */
    var onChildrenSettled: ((List<View>) -> Unit)? = null

    // region 自定义属性
    private var chipSpacing = dpToPx(12f).roundToInt()  // 单元格间横向间距

    /**
     * Vertical gap added below the lowest chip bottom (margin included) of a row before the next
     * row starts.
     */
    private var lineSpacing = dpToPx(24f).roundToInt()  // 行间距

    /**
     * Added to the tallest chip height to form slotHeight, and subtracted again to get the content
     * height chips are measured and bottom-aligned in.
     */
    private var lineGap = dpToPx(12f).roundToInt()      // 行内容与分割线之间的间隙

    /**
     * Floor for slotHeight. With density 2 this is 112px, so chips 40px tall with a 24px lineGap
     * still get a 112px slot.
     */
    private var minSlotHeight = dpToPx(56f).roundToInt()

    /**
     * Recomputed on every onMeasure; read by layoutRects, isPointInsideContent and onDraw.
     */
    private var slotHeight = minSlotHeight
        private set

    /**
     * Default divider paint; init may override its color and stroke width from styled attributes.
     */
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E2E4EE")
        strokeWidth = dpToPx(1.5f)
    }
    // endregion

    // region 拖拽状态
    /** 按 order 顺序做布局，包括正在被拖拽的子元素。 */
    private val childOrder = mutableListOf<View>()
    /**
     * Each child's laid-out rect at drag start. It is the origin that drag translations are
     * measured from.
     */
    private val childRects = mutableMapOf<View, Rect>()
    /**
     * Copies of the latest rects, by index in childOrder. They are the drop targets for
     * nearestSlotIndex and the source for childRects in startDrag.
     */
    private val slotRects = mutableListOf<Rect>()

    /**
     * Current index of dragView in childOrder, or -1 when no drag is active.
     */
    private var dragView: View? = null
    private var dropIndex: Int = -1
    /**
     * Finger position relative to the dragged chip's top-left at drag start, so the chip does not
     * jump under the finger.
     */
    private var dragOffsetX = 0f
    private var dragOffsetY = 0f
    private var isDragging = false
    /**
     * True from endDrag until its animation ends; all touches are swallowed during this time.
     */
    private var isSettling = false
    /**
     * Order at drag start, restored when the drag is cancelled.
     */
    private var orderSnapshot: List<View> = emptyList()
    // endregion

    private val columnCount = 3

    /**
     * onDown returns true only over a child, so the detector keeps tracking that gesture and can
     * report a long press. A long press during a drag or settle is ignored.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            if (isSettling || isDragging) return
            val child = findChildAt(e.x, e.y) ?: return
            VibratorHelper.click()
            startDrag(child, e)
        }

        override fun onDown(e: MotionEvent): Boolean {
            return findChildAt(e.x, e.y) != null
        }
    })

    /**
     * setWillNotDraw(false) is needed so onDraw runs for this ViewGroup. Clipping is turned off so
     * the scaled, translated dragged chip can draw outside its bounds.
     */
    init {
        setWillNotDraw(false)
        clipToPadding = false
        clipChildren = false
        context.obtainStyledAttributes(attrs, R.styleable.AnswerLineLayout).apply {
            chipSpacing = getDimension(R.styleable.AnswerLineLayout_al_chipSpacing, chipSpacing.toFloat()).roundToInt()
            lineSpacing = getDimension(R.styleable.AnswerLineLayout_al_lineSpacing, lineSpacing.toFloat()).roundToInt()
            lineGap = getDimension(R.styleable.AnswerLineLayout_al_lineGap, lineGap.toFloat()).roundToInt()
            minSlotHeight = getDimension(R.styleable.AnswerLineLayout_al_minSlotHeight, minSlotHeight.toFloat()).roundToInt()
            linePaint.color = getColor(R.styleable.AnswerLineLayout_al_lineColor, linePaint.color)
            linePaint.strokeWidth = getDimension(R.styleable.AnswerLineLayout_al_lineWidth, linePaint.strokeWidth)
            recycle()
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        // Through the smart cast, the first branch uses the MarginLayoutParams copy constructor
        // and keeps margins. The second keeps only width and height.
        return if (p is MarginLayoutParams) MarginLayoutParams(p) else MarginLayoutParams(p)
    }

    override fun checkLayoutParams(p: LayoutParams): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * 测量：
     * - 先把每个 child 测一遍取最大高度 childMax；
     * - 用最大高度 + lineGap 作为“行内容区”高度（保证 chip 可以放下，与分割线之间留出 lineGap）；
     * - 三行总高度 = 内容区 × 3 + lineSpacing × 2 + padding。
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the drag-aware order when it exists, otherwise plain child index order.
        val measureChildren = if (childOrder.isNotEmpty()) childOrder else (0 until childCount).map { getChildAt(it) }
        var childMax = 0
        measureChildren.forEach { child ->
            if (child.visibility == View.GONE) return@forEach
            ensureMarginParams(child)
            val lp = child.layoutParams as MarginLayoutParams
            // Measures against the full parent specs to find the tallest chip. Example: a 40px
            // chip with 4px top and bottom margins gives 48; with lineGap 24, slotHeight becomes
            // 72 if that is above minSlotHeight.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            childMax = maxOf(childMax, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        // 行内容区高 = chip 最大高 + lineGap；确保至少 minSlotHeight
        slotHeight = maxOf(minSlotHeight, childMax + lineGap)

        // Height always covers three slots and two gaps. Example: slotHeight 112, lineSpacing 48,
        // no padding gives 432. Width ignores children: an exact spec gives its size; otherwise
        // suggestedMinimumWidth is used, capped by an AT_MOST size.
        val effectiveHeightSize = paddingTop + paddingBottom +
                slotHeight * columnCount +
                lineSpacing * (columnCount - 1)
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(effectiveHeightSize, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Positions come from childOrder, not child index. Translations are cleared only outside a
        // drag, because during a drag they hold the animated offsets from the drag-start slots.
        val rects = layoutRects(childOrder)
        updateSlotRects(rects)
        childOrder.forEachIndexed { index, child ->
            val rect = rects[index]
            if (child.visibility == View.GONE || rect.isEmpty) {
                child.layout(rect.left, rect.top, rect.left, rect.top)
            } else {
                child.layout(rect.left, rect.top, rect.right, rect.bottom)
                if (!isDragging) {
                    child.translationX = 0f
                    child.translationY = 0f
                }
            }
        }
        // Each layout pass restarts the settle debounce.
        scheduleSettle()
    }

    /**
     * Returns one rect per source child, in the same index order, with an empty Rect for GONE
     * children. It re-measures every child it places, so callers outside layout also re-measure
     * children.
     */
    private fun layoutRects(sourceChildren: List<View>): List<Rect> {
        val rects = ArrayList<Rect>(sourceChildren.size)
        // Falls back to measuredWidth before the first layout. The floor keeps the content width
        // at least 1 pixel.
        val effectiveWidth = maxOf(width, measuredWidth).coerceAtLeast(paddingStart + paddingEnd + 1)
        val contentWidth = effectiveWidth - paddingStart - paddingEnd
        if (contentWidth <= 0) {
            sourceChildren.forEach { _ -> rects.add(Rect()) }
            return rects
        }

        var cursorX = paddingStart
        var cursorY = paddingTop
        var lineMaxY = cursorY

        sourceChildren.forEachIndexed { index, child ->
            if (child.visibility == View.GONE) {
                rects.add(Rect())
                return@forEachIndexed
            }

            ensureMarginParams(child)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidthSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.AT_MOST)
            val childHeightSpec = View.MeasureSpec.makeMeasureSpec(slotHeight - lineGap, View.MeasureSpec.AT_MOST)
            child.measure(
                ViewGroup.getChildMeasureSpec(childWidthSpec, lp.leftMargin + lp.rightMargin, lp.width),
                ViewGroup.getChildMeasureSpec(childHeightSpec, lp.topMargin + lp.bottomMargin, lp.height)
            )

            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            val marginTotalWidth = lp.leftMargin + childWidth + lp.rightMargin

            // 换行：当前子元素放不下，且不是当前行第一个
            if (cursorX + marginTotalWidth > effectiveWidth - paddingEnd && cursorX > paddingStart) {
                cursorX = paddingStart
                cursorY = lineMaxY + lineSpacing
                lineMaxY = cursorY
            }

            // 行内容区固定为 [cursorY, cursorY + slotHeight - lineGap]，chip 底部对齐；
            // 为防止极端情况下 chip 高度 > 内容区高度，用 max(top, topMargin) 做下夹。
            val slotContentTop = cursorY
            val slotContentHeight = slotHeight - lineGap
            // Bottom-aligns the chip in the content area. Example: cursorY 0, slotHeight 72,
            // lineGap 24 gives content height 48. A 40px chip with 4px margins gets top
            // max(48-4-40, 4) = 4.
            val childTop = maxOf(
                slotContentTop + slotContentHeight - lp.bottomMargin - childHeight,
                lp.topMargin + slotContentTop
            )
            val childRect = Rect(
                lp.leftMargin + cursorX,
                childTop,
                lp.leftMargin + cursorX + childWidth,
                childTop + childHeight
            )
            rects.add(childRect)

            // Spacing follows every chip except the last one in the list, so it counts toward the
            // fit test of the next chip.
            cursorX += lp.leftMargin + childWidth + lp.rightMargin + if (index == sourceChildren.lastIndex) 0 else chipSpacing
            lineMaxY = maxOf(lineMaxY, childTop + childHeight + lp.bottomMargin)
        }

        return rects
    }

    /**
     * Replaces plain params with MarginLayoutParams that keep width and height, so the casts that
     * follow cannot fail.
     */
    private fun ensureMarginParams(child: View) {
        if (child.layoutParams !is MarginLayoutParams) {
            child.layoutParams = MarginLayoutParams(child.layoutParams)
        }
    }

    /**
     * 估算坐标点对应的插入位置：
     * 落在某元素上方或左侧时插在其前，落在元素上时按中线决定前后，否则排在最后一个可见元素之后。
     */
    fun estimateInsertionIndex(pointX: Float, pointY: Float): Int {
        // Scans rects in order and skips empty ones. Example: two chips at x 0..100 and 112..212
        // on the same row. A point at x 150 hits the second chip, whose center is 162, so the
        // result is 1. A point at x 300 passes both, so the result is 2.
        val rects = layoutRects(childOrder)
        if (rects.isEmpty()) return 0
        var insertIndex = rects.size
        for (index in rects.indices) {
            val rect = rects[index]
            if (rect.isEmpty) continue
            if (pointY < rect.top) return index
            if (pointY <= rect.bottom) {
                if (pointX < rect.left) return index
                if (pointX <= rect.right) {
                    return if (pointX < rect.exactCenterX()) index else index + 1
                }
            }
            insertIndex = index + 1
        }
        return insertIndex
    }

    /** 判断坐标点是否在三行内容区内（可附加容差）。 */
    fun isPointInsideContent(pointX: Float, pointY: Float, tolerance: Float = 0f): Boolean {
        val left = paddingStart - tolerance
        val right = width - paddingEnd + tolerance
        val top = paddingTop - tolerance
        // The bottom matches the measured height (padding included) plus tolerance. Horizontally,
        // only the area inside the paddings counts.
        val bottom = paddingTop + slotHeight * columnCount + (columnCount - 1) * lineSpacing + paddingBottom + tolerance
        return left <= pointX && pointX <= right && top <= pointY && pointY <= bottom
    }

    // region 拖拽处理
    private fun findChildAt(x: Float, y: Float): View? {
        // Searches backwards, so the last hit in childOrder wins. It tests layout bounds only and
        // ignores translation and scale.
        for (i in childOrder.indices.reversed()) {
            val child = childOrder[i]
            if (child.visibility == View.GONE) continue
            if (x >= child.left && x <= child.right && y >= child.top && y <= child.bottom) return child
        }
        return null
    }

    private fun startDrag(child: View, e: MotionEvent) {
        // Requires a laid-out child and a non-zero size. slotRects index i is mapped to
        // childOrder[i], so each child gets the slot it currently occupies.
        if (!child.isLaidOut || width == 0 || height == 0) return
        ensureSlotRects()
        orderSnapshot = childOrder.toList()
        childRects.clear()

        slotRects.forEachIndexed { index, rect ->
            childOrder.getOrNull(index)?.let { orderedChild ->
                childRects[orderedChild] = Rect(rect)
            }
        }

        dragView = child
        dropIndex = childOrder.indexOf(child)
        val dragRect = childRects[child] ?: Rect(child.left, child.top, child.right, child.bottom)
        dragOffsetX = e.x - dragRect.left
        dragOffsetY = e.y - dragRect.top
        isDragging = true

        child.animate().cancel()
        // Elevation lifts the chip above its siblings while the scale and fade animate over 120
        // ms.
        child.elevation = dpToPx(8f)
        child.animate()
            .scaleX(1.05f)
            .scaleY(1.05f)
            .alpha(0.85f)
            .setDuration(120)
            .start()
        child.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
    }

    private fun moveDrag(event: MotionEvent) {
        val child = dragView ?: return
        val origRect = childRects[child] ?: return

        // 拖拽视图跟随手指（translation 相对 layout 位置）
        child.translationX = event.x - dragOffsetX - origRect.left
        child.translationY = event.y - dragOffsetY - origRect.top

        // 找最近的槽位
        val nearestIndex = nearestSlotIndex(event.x, event.y)
        // Reorders only when the nearest slot changes. It then recomputes rects for the new order,
        // animates the other chips from their drag-start origins, and refreshes slotRects for the
        // next search.
        if (nearestIndex == dropIndex || nearestIndex < 0 || nearestIndex >= childOrder.size) return
        dropIndex = nearestIndex
        childOrder.remove(child)
        childOrder.add(nearestIndex, child)

        // 其他元素用 translation 丝滑偏移到新位置
        val rects = layoutRects(childOrder)
        animateToRects(childOrder, rects)
        updateSlotRects(rects)
    }

    private fun endDrag(commit: Boolean) {
        val child = dragView ?: return
        val dragRect = childRects[child] ?: Rect(child.left, child.top, child.right, child.bottom)
        // On commit the current order is kept; on cancel the snapshot taken in startDrag is used.
        val finalOrder = if (commit) childOrder.toList() else orderSnapshot
        val finalRects = layoutRects(finalOrder)
        val targetRect = finalRects.getOrNull(finalOrder.indexOf(child).coerceAtLeast(0))
            ?: Rect(dragRect)

        // 所有非拖拽子元素立即丝滑归位
        animateToRects(finalOrder, finalRects)
        isDragging = false
        isSettling = true

        // 再把被拖拽 child 动到目标位置，动画结束后清零 translation 并归位
        child.animate().cancel()
        // The target is measured from the drag-start layout position, the same origin that the
        // translation uses.
        child.animate()
            .translationX((targetRect.left - dragRect.left).toFloat())
            .translationY((targetRect.top - dragRect.top).toFloat())
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(200)
            .withEndAction {
                child.translationX = 0f
                child.translationY = 0f
                child.elevation = 0f
                dragView = null
                dropIndex = -1
                isSettling = false
                // On cancel, children added during the drag are missing from the snapshot. They
                // are appended after it so they stay in the order.
                val addedDuringDrag = childOrder.filter { it !in finalOrder }
                childOrder.clear()
                childOrder.addAll(finalOrder)
                childOrder.addAll(addedDuringDrag)
                childRects.clear()
                slotRects.clear()
                orderSnapshot = emptyList()
                // Lays every child out at its new slot with zero translation. The listener fires
                // only on commit.
                requestLayout()
                if (commit) {
                    onOrderChangedListener?.invoke()
                }
                scheduleSettle()
            }
            .start()
    }

    private fun animateToRects(order: List<View>, targetRects: List<Rect>) {
        // Skips the dragged chip, GONE chips, and chips with no drag-start rect (those added
        // mid-drag), so those are not animated.
        order.forEachIndexed { index, child ->
            if (child == dragView || child.visibility == View.GONE) return@forEachIndexed
            val originRect = childRects[child] ?: return@forEachIndexed
            val targetRect = targetRects.getOrNull(index) ?: return@forEachIndexed
            val dx = targetRect.left - originRect.left
            val dy = targetRect.top - originRect.top
            child.animate().cancel()
            child.animate()
                .translationX(dx.toFloat())
                .translationY(dy.toFloat())
                .setDuration(160)
                .start()
        }
    }

    private fun ensureSlotRects() {
        // Recomputes only when the count differs from childOrder.
        if (slotRects.size != childOrder.size) {
            updateSlotRects(layoutRects(childOrder))
        }
    }

    private fun updateSlotRects(rects: List<Rect>) {
        slotRects.clear()
        rects.forEach { slotRects.add(Rect(it)) }
    }

    /**
     * Chooses the slot center with the smallest squared distance. Example: centers (50,20) and
     * (162,20) with the finger at (120,25) give 4925 versus 1789, so the result is index 1. With
     * no non-empty slot, dropIndex is kept.
     */
    private fun nearestSlotIndex(x: Float, y: Float): Int {
        if (slotRects.isEmpty()) return dropIndex
        var bestIndex = dropIndex
        var bestDist = Float.MAX_VALUE
        slotRects.forEachIndexed { index, rect ->
            if (rect.isEmpty) return@forEachIndexed
            val dx = x - rect.exactCenterX()
            val dy = y - rect.exactCenterY()
            val dist = dx * dx + dy * dy
            if (dist < bestDist) {
                bestDist = dist
                bestIndex = index
            }
        }
        return bestIndex
    }

    private fun scheduleSettle() {
        // Each call cancels the pending run, so a burst of layouts produces a single callback 50
        // ms after the last one.
        removeCallbacks(settleRunnable)
        postDelayed(settleRunnable, 50)
    }

    private val settleRunnable = Runnable {
        // The flags are checked when the runnable runs, not when it is posted.
        if (!isDragging && !isSettling) {
            onChildrenSettled?.invoke(orderedChildren())
        }
    }

    /**
     * Runs on the next loop without the 50 ms delay. Nothing is posted during a drag or settle.
     */
    fun notifySettled() {
        if (isDragging || isSettling) return
        removeCallbacks(settleRunnable)
        post(settleRunnable)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) return false
        // Intercepting while settling keeps children from receiving touches. The detector is fed
        // here so a long press is seen even when a child consumes the events. Returning true once
        // dragging routes the remaining events to onTouchEvent.
        if (isSettling) return true
        gestureDetector.onTouchEvent(ev)
        return isDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (isSettling) return true
        // handled comes from onDown, so a press on a child keeps the event stream coming here. UP
        // commits the drag and CANCEL reverts it.
        val handled = gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (isDragging) {
                moveDrag(event)
                return true
            }

            MotionEvent.ACTION_UP -> if (isDragging) {
                endDrag(commit = true)
                return true
            }

            MotionEvent.ACTION_CANCEL -> if (isDragging) {
                endDrag(commit = false)
                return true
            }
        }
        return isDragging || handled
    }
    // endregion

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Inserts at the child's view index when it is in range, otherwise appends. Example:
        // addView at 0 puts the child first in the order.
        if (!childOrder.contains(child)) {
            val index = indexOfChild(child)
            if (index >= 0 && index <= childOrder.size) {
                childOrder.add(index, child)
            } else {
                childOrder.add(child)
            }
        }
        requestLayout()
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        childOrder.remove(child)
        childRects.remove(child)
        // Clears the drag state if the dragged chip itself is removed.
        if (dragView === child) {
            dragView = null
            isDragging = false
        }
        requestLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending settle callback so it cannot fire after detach.
        removeCallbacks(settleRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 画三条横线
        val slotH = slotHeight.toFloat()
        val left = paddingStart.toFloat()
        val right = (width - paddingEnd).toFloat()
        val half = linePaint.strokeWidth / 2f
        for (i in 0 until columnCount) {
            // One line at the bottom of each slot, raised by half the stroke so it stays inside.
            // Example: slotH 112, lineSpacing 48, stroke 3 gives lines at 110.5, 270.5 and 430.5.
            val y = paddingTop + slotH * (i + 1) + lineSpacing * i - half
            canvas.drawLine(left, y, right, y, linePaint)
        }
    }

    /** 当前可见元素按 childOrder 顺序排列。 */
    fun orderedChildren(): List<View> {
        // Returns a new list in childOrder order, without GONE children.
        val result = mutableListOf<View>()
        childOrder.forEach {
            if (it.visibility != View.GONE) {
                result += it
            }
        }
        return result
    }

    /** 当前可见元素总数。 */
    fun orderedChildCount(): Int = orderedChildren().size

    /** 按可见元素顺序遍历，index 为元素在可见列表中的位置。 */
    fun forEachChild(action: (child: View, index: Int) -> Unit) {
        orderedChildren().forEachIndexed { index, child -> action(child, index) }
    }

    /** 按可见元素顺序 + 最终布局行号（0-based）遍历。 */
    fun forEachChildWithRow(action: (child: View, index: Int, row: Int) -> Unit) {
        // Starts a new row when a chip's top is more than lineSpacing/2 below the previous chip's
        // bottom. The first chip always starts row 0, and row numbers are clamped to
        // columnCount-1.
        val rects = layoutRects(childOrder)
        var lastTop = Int.MIN_VALUE
        var row = -1
        orderedChildren().forEachIndexed { index, child ->
            val rect = rects.getOrNull(childOrder.indexOf(child))
            if (rect != null && rect.top > lastTop + (lineSpacing / 2)) {
                row++
            }
            if (rect != null) lastTop = rect.bottom
            action(child, index, row.coerceAtMost(columnCount - 1))
        }
    }

    /**
     * Example: at density 3, 12dp becomes 36px.
     */
    private fun dpToPx(value: Float): Float = value * resources.displayMetrics.density
}
