/*
 * Wraps a speak icon animation and sizes itself to a 19 dp square plus padding. It stops the
 * animation whenever it is detached or made gone.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garritor.px.databinding.ViewSceneSpeakRightGoldBinding

class SceneSpeakRightGoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewSceneSpeakRightGoldBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Guards startAnim and stopAnim so repeated calls do nothing.
     */
    var isPlaying = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // At density 3.0 the icon is 57 px, so with no padding an AT_MOST spec of 40 px gives 40
        // and an UNSPECIFIED spec gives 57. The chosen size is then passed on as exact.
        val iconSize = (19f * density).toInt()
        val desiredW = iconSize + paddingLeft + paddingRight
        val desiredH = iconSize + paddingTop + paddingBottom
        val w = View.resolveSize(desiredW, widthMeasureSpec)
        val h = View.resolveSize(desiredH, heightMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also fires when an ancestor changes visibility, because changedView can be a parent
        // view.
        if (visibility == GONE) {
            stopAnim()
        }
    }

    fun startAnim() {
        if (isPlaying) return
        isPlaying = true
        binding.ivAnim.playAnimation()
    }

    fun stopAnim() {
        if (!isPlaying) return
        isPlaying = false
        binding.ivAnim.cancelAnimation()
        // Rewinding to 0 leaves the icon on its first frame after cancelling.
        binding.ivAnim.progress = 0f
    }
}
