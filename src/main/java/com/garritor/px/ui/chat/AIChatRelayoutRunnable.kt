/*
 * Re-anchors the top of the chat list to the bottom of the view with the given id, using a dp
 * margin, and animates the move. It clones the root layout's constraints and changes that one
 * connection. A bounds transition of the given duration is started before the set is applied, so
 * the layout change is animated rather than instant.
 */
package com.garritor.px.ui.chat

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.blankj.utilcode.util.SizeUtils

class AIChatRelayoutRunnable(
    private val view: View,
    private val activity: AIChatActivity,
    private val anchor: Int,
    private val dp: Float,
    private val duration: Long
) : Runnable {
    override fun run() {
        val set = ConstraintSet()
        // Cloning keeps every other constraint of the root as it is, so only the list's top
        // connection changes.
        set.clone(activity.binding.clRoot)
        set.connect(activity.binding.recyclerView.id, ConstraintSet.TOP, anchor, ConstraintSet.BOTTOM, SizeUtils.dp2px(dp))
        val transition: Transition = ChangeBounds()
        transition.setDuration(duration)
        transition.setInterpolator(transition.interpolator)
        TransitionManager.beginDelayedTransition(activity.binding.clRoot, transition)
        set.applyTo(activity.binding.clRoot)
    }
}
