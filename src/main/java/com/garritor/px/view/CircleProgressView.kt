/*
 * Draws a circular progress ring: a filled inner disc, a full-circle track, and a clockwise arc
 * from the top whose sweep is progressValue out of max. Progress is stored as a float so
 * setProgress can animate it with a ValueAnimator: each frame stores the animated value and
 * invalidates, and onDraw reads it back. The progress property sets the value at once, and the max
 * setter clamps it. Colours and stroke width are read from XML in init and copied into the paints
 * once. A running animator is cancelled when a new animation starts or when the view is detached.
 */
package com.garritor.px.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.garritor.px.R
import kotlin.math.min
import kotlin.math.roundToInt

class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Never below 1, so the sweep division in onDraw cannot divide by zero; for example 0 becomes
     * 1. Lowering max below the current progress pulls the progress down to it.
     */
    var max: Int = 100
        set(m) { field = m.coerceAtLeast(1); if (progressValue > field) progressValue = field.toFloat(); invalidate() }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }

    private var trackColor = Color.parseColor("#D9D9D9")
    private var progressColor = Color.parseColor("#D9D9D9")
    private var innerBgColor = Color.WHITE
    private var strokeWidth = dpToPx(2f)
    private val innerBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /** 浮点进度储存，动画时供 onDraw 直接读取 */
    private var progressValue = 0f
    private var animator: ValueAnimator? = null

    /**
     * Both ends are clamped to [0, max]. Any running animation is cancelled first so that two
     * animators never write progressValue together. Equal ends jump straight to the target.
     * Otherwise the start value shows at once, then eases in and out towards the target over the
     * given number of milliseconds.
     */
    fun setProgress(from: Int, to: Int, duration: Long = 800L) {
        val f = from.coerceIn(0, max).toFloat()
        val t = to.coerceIn(0, max).toFloat()
        val dur = duration.coerceAtLeast(1L)  // 时长至少为 1ms
        animator?.cancel()
        animator = null
        if (f == t || dur <= 0L) {
            progressValue = t
            invalidate()
            return
        }
        // Shows the start value before the first animation frame so the old value does not flash.
        progressValue = f
        invalidate()
        val anim = ValueAnimator.ofFloat(f, t).apply {
            this.duration = dur
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                progressValue = it.animatedValue as Float
                invalidate()
                // 每 200ms 或接近目标时取整数进度
                if (it.currentPlayTime % 200 == 0L || progressValue >= t * 0.9f) {
                    progressValue.roundToInt()
                }
            }
        }
        animator = anim
        anim.start()
        // On end the value is pinned to exactly t, so a last frame of, for example, 79.99 still
        // reads as 80. ValueAnimator.cancel also delivers onAnimationEnd, so a cancelled run snaps
        // to its target as well.
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                animator = null
            }

            override fun onAnimationEnd(animation: Animator) {
                progressValue = t
                animator = null
            }
        })
    }

    fun setInnerBgColor(hex: String) {
        val c = Color.parseColor(hex)
        innerBgPaint.color = c
        innerBgColor = c
        invalidate()
    }

    fun setInnerBgColor(color: Int) {
        innerBgPaint.color = color
        innerBgColor = color
        invalidate()
    }

    /** dp 转 px */
    fun dpToPx(dp: Float): Float =
        dp * resources.displayMetrics.density

    /**
     * Stops the animator from invalidating a view that is no longer attached.
     */
    override fun onDetachedFromWindow() { super.onDetachedFromWindow(); animator?.cancel() }

    /**
     * Missing attributes keep the defaults above. Progress is clamped against the default max of
     * 100, and the max setter then clamps it again to the XML max.
     */
    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CircleProgressV, 0, 0)
        trackColor = ta.getColor(R.styleable.CircleProgressV_cp_trackColor, trackColor)
        progressColor = ta.getColor(R.styleable.CircleProgressV_cp_progressColor, progressColor)
        innerBgColor = ta.getColor(R.styleable.CircleProgressV_cp_innerBgColor, innerBgColor)
        strokeWidth = ta.getDimension(R.styleable.CircleProgressV_cp_strokeWidth, strokeWidth)
        progressValue = ta.getInteger(R.styleable.CircleProgressV_cp_progressInt, 0).toFloat().coerceIn(0f, max.toFloat())
        max = ta.getInteger(R.styleable.CircleProgressV_cp_max, max)
        ta.recycle()
        trackPaint.color = trackColor
        progressPaint.color = progressColor
        innerBgPaint.color = innerBgColor
        trackPaint.strokeWidth = strokeWidth
        progressPaint.strokeWidth = strokeWidth
    }

    /**
     * The ring fits the smaller side, inset by the stroke width so the stroke stays inside. For a
     * 100x80 view with a 4px stroke: size 76 and r 38. bgR is 38-2-2=34 at density 2, which leaves
     * a 1dp gap inside the track's inner edge at 36.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width, height) - strokeWidth
        if (size <= 0f) { width; height; return }
        val r = size / 2f
        val cx = width / 2f
        val cy = height / 2f

        // 内部填充背景
        val bgR = r - strokeWidth / 2 - dpToPx(1f)
        if (bgR > 0f) {
            canvas.drawCircle(cx, cy, bgR, innerBgPaint)
        }

        val oval = RectF(cx - r, cy - r, cx + r, cy + r)
        canvas.drawOval(oval, trackPaint)
        // Example: progress 25 with max 100 gives a 90° sweep, from the top (-90°) round to the
        // right.
        val sweep = if (max > 0) (progressValue * 360f / max) else 0f
        canvas.drawArc(oval, -90f, sweep, false, progressPaint)
        progressValue.roundToInt()
    }

    /**
     * Reads are rounded and writes are clamped to [0, max]. A write does not cancel a running
     * animation, whose next frame overwrites the value.
     */
    var progress: Int
        get() = progressValue.roundToInt()
        set(p) { progressValue = p.toFloat().coerceIn(0f, max.toFloat()); invalidate() }

    /**
     * Changes only the paint; the stored progressColor keeps its old value.
     */
    fun setProgressColor(hex: String) {
        progressPaint.color = Color.parseColor(hex)
        invalidate()
    }
}
