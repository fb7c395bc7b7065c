/*
 * Hosts an inflated speaking animation inside a 19 dp square plus padding. One playing flag
 * decides whether startAnim or stopAnim acts, so duplicate calls are ignored. Going GONE or being
 * detached stops playback.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garritor.px.databinding.ViewSpeakRightWhiteBinding

class SpeakRightWhiteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewSpeakRightWhiteBinding =
        ViewSpeakRightWhiteBinding.inflate(LayoutInflater.from(context), this, true)

    private var playing = false

    val isPlaying: Boolean
        get() = playing

    /**
     * Writes the flag without playing or cancelling ivAnim. Any following start or stop call that
     * matches the flag is skipped.
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun startAnim() {
        if (playing) {
            return
        }
        playing = true
        binding.ivAnim.playAnimation()
    }

    fun stopAnim() {
        if (!playing) {
            return
        }
        playing = false
        binding.ivAnim.cancelAnimation()
        // Returns to the first frame so the idle view is not left partway through the animation.
        binding.ivAnim.progress = 0f
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // GONE stops playback, but INVISIBLE does not.
        if (visibility == GONE) {
            stopAnim()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // On a 1.5 density screen this truncates 28.5 to 28 px. Padding is then added, and the
        // parent's spec may shrink or override the total.
        val widthPx = (19 * density).toInt()
        val heightPx = (19 * density).toInt()

        val desiredWidth = paddingLeft + widthPx + paddingRight
        val desiredHeight = paddingTop + heightPx + paddingBottom

        val resolvedWidth = resolveSize(desiredWidth, widthMeasureSpec)
        val resolvedHeight = resolveSize(desiredHeight, heightMeasureSpec)

        val finalWidthSpec = MeasureSpec.makeMeasureSpec(resolvedWidth, MeasureSpec.EXACTLY)
        val finalHeightSpec = MeasureSpec.makeMeasureSpec(resolvedHeight, MeasureSpec.EXACTLY)
        super.onMeasure(finalWidthSpec, finalHeightSpec)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }
}
