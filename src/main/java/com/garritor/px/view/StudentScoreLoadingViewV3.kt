/*
 * Shows an animated loading image that plays while the view is attached and visible and pauses at
 * other times. The attach, detach and visibility callbacks all drive the same start and stop pair.
 * onDestroy cancels the animation when the view has been registered as a lifecycle observer.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garritor.px.databinding.ViewStudentScoreLoadingV3Binding

class StudentScoreLoadingViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    val binding: ViewStudentScoreLoadingV3Binding =
        ViewStudentScoreLoadingV3Binding.inflate(LayoutInflater.from(context), this, true)


    fun startLoading() {
        // Skips the play call while the image is already animating.
        if (!binding.ivLoading.isAnimating) {
            binding.ivLoading.playAnimation()
        }

    }

    fun stopLoading() {
        binding.ivLoading.pauseAnimation()
    }


    fun hideTip() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoading()
    }


    /**
     * Runs only after this view has been added as an observer to a lifecycle; attaching it to a
     * window does not call this.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        binding.ivLoading.cancelAnimation()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoading()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startLoading()
        } else {
            stopLoading()
        }
    }


}
