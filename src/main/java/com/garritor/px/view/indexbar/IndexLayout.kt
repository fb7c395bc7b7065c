/*
 * Draws a fading letter bubble above its own children, driven by the IndexBar's touch callback.
 * The callback and the fade animator write letter and circleAlpha and call invalidate.
 * dispatchDraw reads both after the children are drawn, so the circle sits on top.
 */
package com.garritor.px.view.indexbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

/**
 * Holds an IndexBar at its end edge and, while the bar is touched, shows the picked letter large in a
 * circle in its middle; the circle fades out over circleDuration ms when the finger lifts.
 */
class IndexLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val indexBar: IndexBar = IndexBar(context)

    var circleDuration: Int = 100
    /**
     * This is 50 dp in pixels, read once at construction (150 px at density 3). It is both the
     * circle radius and the letter's text size.
     */
    var circleRadius: Float = 50 * resources.displayMetrics.density
    var circleColor: Int = Color.parseColor("#89000000")

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    private var letter: String? = null
    private var circleAlpha = 0f
    private var fade: ValueAnimator? = null

    init {
        setWillNotDraw(false)
        addView(indexBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL))
        // Cancelling first stops an old fade's update listener from overwriting circleAlpha after
        // a new touch sets it to 1.
        indexBar.onTouching = { picked, _, touching ->
            fade?.cancel()
            if (touching) {
                letter = picked
                circleAlpha = 1f
                invalidate()
            } else {
                // The fade starts from the current alpha rather than 1, so a release during a fade
                // continues from where the bubble is.
                fade = ValueAnimator.ofFloat(circleAlpha, 0f).apply {
                    duration = circleDuration.toLong()
                    addUpdateListener {
                        circleAlpha = it.animatedValue as Float
                        invalidate()
                    }
                    start()
                }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val shown = letter ?: return
        // letter is kept after the fade, so this check is what hides the bubble at alpha 0.
        if (circleAlpha <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        circlePaint.color = circleColor
        // This scales the colour's own alpha: 0x89 (137) at circleAlpha 0.5 draws at 68.
        circlePaint.alpha = (Color.alpha(circleColor) * circleAlpha).toInt()
        canvas.drawCircle(cx, cy, circleRadius, circlePaint)
        textPaint.textSize = circleRadius
        textPaint.alpha = (255 * circleAlpha).toInt()
        // ascent is negative, so with ascent -40 and descent 10 the baseline lands at cy + 15,
        // centring the glyphs vertically.
        canvas.drawText(shown, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
