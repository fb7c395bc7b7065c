/*
 * Shows the completion buttons when the completion Lottie animation ends, detaching itself first
 * so later plays of that view do not call back again.
 */
package com.garritor.px.ui.ai

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

class CompleteAnimListener(
    private val animComplete: LottieAnimationView,
    private val activity: LessonSceneShadowActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animComplete.removeAnimatorListener(this)
        activity.showCompleteButtons()
    }
}
