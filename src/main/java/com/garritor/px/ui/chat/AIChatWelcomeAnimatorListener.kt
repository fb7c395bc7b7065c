/*
 * Removes the welcome animation view from its parent as soon as its animation ends, so it no
 * longer sits in the layout.
 */
package com.garritor.px.ui.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

class AIChatWelcomeAnimatorListener(
    private val activity: AIChatActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (activity.binding.pagWelcome.parent as ViewGroup).removeView(activity.binding.pagWelcome)
    }
}
