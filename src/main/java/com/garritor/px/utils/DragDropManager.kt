/*
 * Lets the user drag registered views by finger, moving them only through their translation, then
 * snaps each one onto a registered target view or animates it back to where it last rested. Each
 * registered view gets a DragTouchListener. On press it records the rest position and frees any
 * target the item held. On move it follows the finger and highlights acceptable targets under it.
 * On release it picks the first accepting target in registration order that covers more than a
 * fifth of the view. A drop hands off to DropPreDrawListener, which animates the snap and links
 * item and target; scheduleSnap and snapIntoPlace then correct any leftover offset. The
 * isDropped/droppedTarget pair on an item and the isOccupied/currentItem pair on a target are kept
 * in step by every path that links or frees them.
 */
package com.garritor.px.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

/**
 * 拖拽填空重组工具类
 * 
 * 支持将拖拽项拖入目标位置（空格），放置后自动吸附到准确位置。
 * 误放时自动返回原位。
 * 
 * 使用方式：
 * 1. 在 Activity 中创建 DragDropManager
 * 2. 调用 addDragView() 将拖拽视图注册
 * 3. 调用 addDropTarget() 将目标容器注册
 * 4. 监听拖拽完成回调
 */
class DragDropManager(val rootView: ViewGroup) {

    /** 可拖拽项数据 */
    data class DragItem(
        val view: View,
        var originalTranslationX: Float = 0f,
        var originalTranslationY: Float = 0f,
        var originalX: Float = 0f,
        var originalY: Float = 0f,
        var tag: String = "",
        var isDropped: Boolean = false,
        var droppedTarget: DropTarget? = null
    )

    /** 放置目标数据 */
    data class DropTarget(
        val view: View,
        var acceptTag: String = "",
        var isOccupied: Boolean = false,
        var currentItem: DragItem? = null
    )

    /**
     * Kept in registration order: the release handler takes the first matching target in this
     * order, and the reset and check methods walk items in order.
     */
    private val items = mutableListOf<DragItem>()
    private val targets = mutableListOf<DropTarget>()
    private var draggingItem: DragItem? = null

    /**
     * 注册一个可拖拽的视图
     * @param view 要拖拽的视图
     * @param tag 用于匹配目标位置的标签
     * @param onDrop 放置时的回调 (item, target)
     * @param onMiss 误放时的回调 (item)
     */
    fun addDragView(
        view: View,
        tag: String = "",
        onDrop: ((DragItem, DropTarget) -> Unit)? = null,
        onMiss: ((DragItem) -> Unit)? = null
    ) {
        // The tag is compared with a target's acceptTag in canAccept and is the lookup key in
        // isAllCorrect.
        val item = DragItem(view = view, tag = tag)
        items.add(item)

        // The translation captured here is what returnToOrigin animates back to until a later
        // press records it again.
        recordOriginalPosition(item)

        // setOnTouchListener replaces any listener already on the view, and each call adds a new
        // item, so registering one view twice leaves two items for it.
        view.setOnTouchListener(DragTouchListener(item, onDrop, onMiss))
    }

    /**
     * 注册一个放置目标
     * @param view 目标视图
     * @param acceptTag 接受的拖拽项标签，空表示接受任意
     */
    fun addDropTarget(view: View, acceptTag: String = "") {
        // An empty acceptTag accepts an item with any tag.
        val target = DropTarget(view = view, acceptTag = acceptTag)
        targets.add(target)
        view.id
    }

    /** 拖拽触摸监听器 */
    inner class DragTouchListener(
        private val dragItem: DragItem,
        private val onDrop: ((DragItem, DropTarget) -> Unit)?,
        private val onMiss: ((DragItem) -> Unit)?
    ) : View.OnTouchListener {

        /**
         * Screen position of the view at press; together with the offsets it turns finger movement
         * into translation.
         */
        private var startX = 0f
        private var startY = 0f
        private var offsetX = 0f
        private var offsetY = 0f

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Runs on each press of an item that is not dropped, so a missed drop returns
                    // the item to where it last rested outside a target, not to a target spot.
                    if (!dragItem.isDropped) recordOriginalPosition(dragItem)
                    if (dragItem.isDropped) {
                        // 如果已经放置过，先释放目标的占用状态
                        dragItem.droppedTarget?.let { target ->
                            target.isOccupied = false
                            target.currentItem = null
                        }
                        dragItem.isDropped = false
                        dragItem.droppedTarget = null
                    }
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    startX = location[0].toFloat()
                    startY = location[1].toFloat()
                    // Screen position of the view minus the finger position, plus the current
                    // translation. During a move, newX works out to the translation at press plus
                    // rawX minus the rawX at press. A 30 px finger move right adds 30 to translationX.
                    offsetX = startX - event.rawX + view.translationX
                    offsetY = startY - event.rawY + view.translationY
                    draggingItem = dragItem
                    // The raised, 1.15x look lasts until a drop or a return resets the scale and
                    // elevation.
                    view.elevation = 10f
                    view.animate().scaleX(1.15f).scaleY(1.15f).setDuration(100).start()
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val newX = event.rawX + offsetX - startX
                    val newY = event.rawY + offsetY - startY
                    view.translationX = newX
                    view.translationY = newY

                    // 高亮拖拽项进入的目标
                    targets.forEach { target ->
                        if (canAccept(dragItem, target) && isOverlapping(view, target.view)) {
                            highlightTarget(target, true)
                        } else {
                            highlightTarget(target, false)
                        }
                    }
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    draggingItem = null
                    view.elevation = 0f

                    // 检查是否落在某个目标上
                    val target = targets.find { target ->
                        canAccept(dragItem, target) && isOverlapping(view, target.view)
                    }

                    if (target != null) {
                        // 落在目标上：吸附
                        dropOnTarget(dragItem, target)
                        // dropOnTarget only queues the snap; isDropped and droppedTarget are set
                        // at the next pre-draw, so this callback still sees the item as not
                        // dropped.
                        onDrop?.invoke(dragItem, target)
                    } else {
                        // 未落在目标上：返回
                        returnToOrigin(dragItem)
                        onMiss?.invoke(dragItem)
                    }
                    // 重置所有目标的高亮
                    targets.forEach { highlightTarget(it, false) }
                    return true
                }
            }
            return false
        }
    }

    /** 检查两个视图是否重叠（至少 20% 面积交叉） */
    fun isOverlapping(view: View, target: View): Boolean {
        val rectView = Rect()
        val rectTarget = Rect()
        view.getGlobalVisibleRect(rectView)
        target.getGlobalVisibleRect(rectTarget)

        if (!Rect.intersects(rectView, rectTarget)) return false

        // 计算交叉面积
        val intersect = Rect(rectView)
        intersect.intersect(rectTarget)
        val intersectArea = intersect.width().toFloat() * intersect.height()
        // The share is measured against the dragged view's visible area, not the target's. With a
        // 100x100 view, a 50x40 overlap gives 2000, which is not more than 2000, so it fails;
        // 50x41 gives 2050 and passes.
        val viewArea = rectView.width().toFloat() * rectView.height()

        return intersectArea > viewArea * 0.2
    }

    /** 记录初始位置 */
    fun recordOriginalPosition(dragItem: DragItem) {
        val view = dragItem.view
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val rootLocation = IntArray(2)
        rootView.getLocationOnScreen(rootLocation)
        // Root-relative screen position at the moment of recording.
        dragItem.originalX = location[0].toFloat() - rootLocation[0]
        dragItem.originalY = location[1].toFloat() - rootLocation[1]
        dragItem.originalTranslationX = view.translationX
        dragItem.originalTranslationY = view.translationY
    }

    /** 是否可以放入此目标 */
    fun canAccept(dragItem: DragItem, target: DropTarget): Boolean {
        // An occupied target turns away every item except the one it already holds.
        if (target.isOccupied && target.currentItem != dragItem) return false
        // acceptTag "x" rejects an item tagged "y"; acceptTag "" lets it through.
        if (target.acceptTag.isNotEmpty() && target.acceptTag != dragItem.tag) {
            return false
        }
        return true
    }

    /** 放置到目标，使用预绘制回调确保布局完成后再吸附 */
    fun dropOnTarget(dragItem: DragItem, target: DropTarget) {
        val view = dragItem.view
        val targetView = target.view

        // The press scale is cleared at once, before the pre-draw pass reads the view's location
        // and size.
        view.scaleX = 1.0f
        view.scaleY = 1.0f
        view.elevation = 0f

        // 使用预绘制回调，确保在布局完成后再计算位置
        val preDrawListener = DropPreDrawListener(view, targetView, this, dragItem, target)
        // The listener removes itself on its first call, so each drop runs it once.
        view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /** 安排延迟吸附 */
    fun scheduleSnap(view: View, targetView: View, dragItem: DragItem, target: DropTarget) {
        // Runs 100 ms after the snap animation ends, once the view has settled.
        view.postDelayed({
            snapIntoPlace(view, targetView, this, dragItem)
        }, 100)
    }

    /** 吸附到目标位置 */
    fun snapIntoPlace(
        view: View, targetView: View, manager: DragDropManager,
        dragItem: DragItem
    ) {
        view.scaleX = 1.0f
        view.scaleY = 1.0f
        view.elevation = 0f

        // 使用窗口坐标计算
        val targetLocation = IntArray(2)
        targetView.getLocationInWindow(targetLocation)
        val viewLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)
        val rootLocation = IntArray(2)
        manager.rootView.getLocationInWindow(rootLocation)

        // 计算目标位置（水平居中、底部对齐）
        val targetX = targetLocation[0] - rootLocation[0] + (targetView.measuredWidth - view.measuredWidth) / 2f
        val targetY = targetLocation[1] - rootLocation[1] + targetView.measuredHeight - view.measuredHeight

        // 计算当前相对根视图的坐标
        val currentX = viewLocation[0] - rootLocation[0]
        val currentY = viewLocation[1] - rootLocation[1]

        // 计算需要补偿的translation
        val diffX = currentX - targetX
        val diffY = currentY - targetY

        // Gaps of 1 px or less are left alone; larger ones are corrected at once, without
        // animation. If currentX is 225 and targetX is 220, diffX is 5 and translationX drops by
        // 5.
        if (kotlin.math.abs(diffX) > 1f || kotlin.math.abs(diffY) > 1f) {
            // 如果位置有偏差，补偿
            view.translationX = view.translationX - diffX
            view.translationY = view.translationY - diffY
        }
    }

    /** 高亮目标区域 */
    fun highlightTarget(target: DropTarget, highlight: Boolean) {
        if (highlight) {
            target.view.animate().scaleX(1.1f).scaleY(1.1f).alpha(0.7f).setDuration(100).start()
        } else {
            target.view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(100).start()
        }
    }

    /** 返回初始位置 */
    fun returnToOrigin(dragItem: DragItem) {
        val view = dragItem.view
        // Animates back to the recorded translation over 300 ms; the end action then sets the
        // exact values again.
        view.animate()
            .translationX(dragItem.originalTranslationX)
            .translationY(dragItem.originalTranslationY)
            .scaleX(1.0f).scaleY(1.0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { resetView(view, dragItem) }
            .start()
    }

    /** 重置视图为初始状态 */
    fun resetView(view: View, dragItem: DragItem) {
        view.translationX = dragItem.originalTranslationX
        view.translationY = dragItem.originalTranslationY
        view.scaleX = 1.0f
        view.scaleY = 1.0f
        view.elevation = 0f
    }

    /** 是否所有项都已正确放置 */
    fun isAllCorrect(correctPairs: Map<String, String>): Boolean {
        // With no registered items the check passes.
        if (items.isEmpty()) return true
        return items.all { item ->
            val target = item.droppedTarget
            val expected = correctPairs[item.tag]
            // correctPairs maps an item tag to the acceptTag its target must have. With {"a" to
            // "x"}, an item tagged "a" passes only when it is dropped on a target whose acceptTag
            // is "x". Tags missing from the map fail.
            item.isDropped && target != null && expected != null && expected == target.acceptTag
        }
    }

    /** 获取所有已放置的项 */
    fun getDroppedItems(): List<Pair<DragItem, DropTarget>> {
        // Keeps only items that are both flagged dropped and still hold a target.
        return items.filter { it.isDropped }.mapNotNull { item ->
            item.droppedTarget?.let { item to it }
        }
    }

    /** 重置所有项 */
    fun resetAll() {
        // Only dropped items move. Their flags and their targets' occupancy clear at once, while
        // the return animation is still running.
        items.forEach { item ->
            if (item.isDropped) {
                returnToOrigin(item)
                item.isDropped = false
                item.droppedTarget?.let { it.isOccupied = false; it.currentItem = null }
                item.droppedTarget = null
            }
        }
    }

    /** 重置单个已放置的拖拽项到原位 */
    fun resetDragItem(view: View) {
        // Takes the first item registered for this view. Views that are not registered, or not
        // dropped, are left as they are.
        val item = items.find { it.view == view }
        if (item != null && item.isDropped) {
            returnToOrigin(item)
            item.isDropped = false
            item.droppedTarget?.let { it.isOccupied = false; it.currentItem = null }
            item.droppedTarget = null
        }
    }
}
