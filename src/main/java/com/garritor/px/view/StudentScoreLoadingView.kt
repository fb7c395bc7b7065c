/*
 * Shows a score-loading screen in either a portrait or a landscape layout, each with a spinning
 * loading image, a pinyin flow and a tip text. Two rotation animators, one for each layout, are
 * started and cancelled together from the attach, detach and visibility callbacks, whichever
 * layout is showing. initial chooses the layout. setPinyin and setTexts always write to both
 * layouts, so a later switch shows the same content.
 */
package com.garritor.px.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import chat.adapter.PinyinFlowAdapter
import com.garritor.px.data.AiTeachBean
import com.garritor.px.databinding.ViewStudentScoreLoadingBinding

class StudentScoreLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding: ViewStudentScoreLoadingBinding =
        ViewStudentScoreLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Turns the portrait image one full circle every 1000 ms at constant speed, without end,
     * starting again from 0 degrees on each lap.
     */
    private val portraitAnimator = ObjectAnimator.ofFloat(
        binding.layoutPortrait.ivLoading,
        "rotation",
        0f,
        360f
    ).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
    }

    private val landAnimator = ObjectAnimator.ofFloat(
        binding.layoutLand.ivLoading,
        "rotation",
        0f,
        360f
    ).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
    }

    private var isLand = false

    /**
     * The isRunning checks keep a repeated call from restarting a spin that is already running.
     */
    fun startAnimators() {
        if (!portraitAnimator.isRunning) {
            portraitAnimator.start()
        }
        if (!landAnimator.isRunning) {
            landAnimator.start()
        }
    }

    /**
     * Cancelling leaves the image at its current angle, and the next start begins again from 0
     * degrees.
     */
    fun stopAnimators() {
        if (portraitAnimator.isRunning) {
            portraitAnimator.cancel()
        }
        if (landAnimator.isRunning) {
            landAnimator.cancel()
        }
    }

    fun initial(_isLand: Boolean) {
        this.isLand = _isLand
        binding.layoutLand.root.visibility = if (isLand) VISIBLE else GONE
        binding.layoutPortrait.root.visibility = if (isLand) GONE else VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimators()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimators()
    }

    /**
     * changedView may be this view or an ancestor, and visibility is that view's new state; any
     * state other than VISIBLE stops both spinners.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startAnimators()
        } else {
            stopAnimators()
        }
    }

    fun setPinyin(pinyinData: List<AiTeachBean.SegmentationListBean.QuestionBean.QSplitTextBean>?) {
        // Only null hides the flows and tips; an empty list still shows them, with an empty
        // adapter.
        pinyinData?.let { data ->
            binding.layoutPortrait.flow.visibility = VISIBLE
            binding.layoutLand.flow.visibility = VISIBLE
            binding.layoutPortrait.tvLoadingTip.visibility = VISIBLE
            binding.layoutLand.tvLoadingTip.visibility = VISIBLE

            // Each entry pairs one segment's pinyin with its text, in segment order.
            val list = mutableListOf<Pair<*, *>>()
            data.forEach {
                list.add(Pair(it.pinyin, it.text))
            }
            // Each layout gets its own adapter over the same list.
            binding.layoutPortrait.flow.setLayoutAdapter(PinyinFlowAdapter(list))
            binding.layoutLand.flow.setLayoutAdapter(PinyinFlowAdapter(list))
        } ?: run {
            binding.layoutPortrait.flow.visibility = GONE
            binding.layoutLand.flow.visibility = GONE
            binding.layoutPortrait.tvLoadingTip.visibility = GONE
            binding.layoutLand.tvLoadingTip.visibility = GONE
        }
    }

    fun setTexts(evaluateTip: String?) {
        binding.layoutPortrait.tvLoadingTip.text = evaluateTip
        binding.layoutLand.tvLoadingTip.text = evaluateTip
    }


}
