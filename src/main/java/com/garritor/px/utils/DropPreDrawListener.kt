/*
 * Runs once, at the next pre-draw after a drop, and works in window coordinates taken relative to
 * the manager's root. It finds the translation that centres the view horizontally on the target
 * and lines up their bottom edges, then animates there with a slight overshoot. After the 250 ms
 * animation it asks the manager to schedule a final correction. It links item and target as soon
 * as the animation starts.
 */
package com.garritor.px.utils

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator

/**
 * 预绘制监听器类，用于在布局完成后计算准确位置
 */
class DropPreDrawListener(
    private val view: View,
    private val targetView: View,
    private val manager: DragDropManager,
    private val dragItem: DragDropManager.DragItem,
    private val target: DragDropManager.DropTarget
) : ViewTreeObserver.OnPreDrawListener {
    
    override fun onPreDraw(): Boolean {
        // Removing itself first keeps this a one-shot handler for the drop.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        
        // 使用窗口坐标计算
        val targetLocation = IntArray(2)
        targetView.getLocationInWindow(targetLocation)
        val viewLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)
        val rootLocation = IntArray(2)
        manager.rootView.getLocationInWindow(rootLocation)
        
        val targetX = targetLocation[0] - rootLocation[0] + (targetView.measuredWidth - view.measuredWidth) / 2f
        val targetY = targetLocation[1] - rootLocation[1] + targetView.measuredHeight - view.measuredHeight
        val viewX = viewLocation[0] - rootLocation[0]
        val viewY = viewLocation[1] - rootLocation[1]
        
        // Adds the remaining gap to the current translation. With translationX 40, targetX 220 and
        // viewX 250, finalX is 10.
        val finalX = view.translationX + (targetX - viewX)
        val finalY = view.translationY + (targetY - viewY)
        
        view.animate()
            .translationX(finalX)
            .translationY(finalY)
            .scaleX(1.0f).scaleY(1.0f)
            .setDuration(250)
            .setInterpolator(OvershootInterpolator(1.2f))
            .withEndAction {
                // 延迟后重新校准位置
                manager.scheduleSnap(view, targetView, dragItem, target)
            }
            .start()
        
        // Linked when the animation starts, not when it ends, so canAccept already treats the
        // target as occupied during the snap.
        dragItem.isDropped = true
        dragItem.droppedTarget = target
        target.isOccupied = true
        target.currentItem = dragItem
        // Returning true lets the current frame draw.
        return true
    }
}
