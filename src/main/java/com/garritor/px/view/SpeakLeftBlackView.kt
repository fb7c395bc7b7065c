/*
 * Small icon that plays an animation on ivAnim, sized to 19dp plus padding unless its parent
 * forces another size. startAnim and stopAnim are guarded by isPlaying, so repeated calls do
 * nothing, and stopping rewinds to the first frame. Detaching from the window or becoming GONE
 * also stops it.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.garritor.px.databinding.ViewSpeakLeftBlackBinding

/**
 * 播放动画图标，默认大小 19dp
 */
class SpeakLeftBlackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isPlaying = false

    fun startAnim() {
        if (isPlaying) return
        isPlaying = true
        binding.ivAnim.playAnimation()
    }

    fun stopAnim() {
        if (!isPlaying) return
        isPlaying = false
        binding.ivAnim.cancelAnimation()
        binding.ivAnim.progress = 0f
    }

    private val binding = ViewSpeakLeftBlackBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2.0 this is 38 px, so with 4 px padding on each side the desired size is 46
        // px.
        val size = (19f * resources.displayMetrics.density).toInt()

        val desiredW = paddingLeft + size + paddingRight
        val desiredH = paddingTop + size + paddingBottom

        val w = resolveSize(desiredW, widthMeasureSpec)
        val h = resolveSize(desiredH, heightMeasureSpec)

        // resolveSize has already applied the parent's limits, so the children are measured with
        // the final size as EXACTLY.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // INVISIBLE leaves the animation running. The change may come from an ancestor rather than
        // this view.
        if (visibility == GONE) {
            stopAnim()
        }
    }
}
