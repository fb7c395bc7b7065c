/*
 * Draws a row of rounded vertical bars around the view's horizontal middle line, and the bars rise
 * and fall with a volume value. Callers pass the volume to updateVolume, updateVolumeLevel or
 * updateTargetHeights, which choose a new target height and easing speed for each bar and request
 * a redraw. On each frame, onDraw moves every current height part of the way toward its target and
 * keeps asking for frames until all bars have settled. The three per-bar arrays are sized from
 * barCount once, during construction, and both paths index them up to barCount.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.garritor.px.R

import kotlin.math.abs
import kotlin.random.Random

class VoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 默认参数
    private var barWidth = 6f
    private var barSpacing = 5f
    var colorPrimary = Color.parseColor("#ff5E2CF0")
        private set
    var colorSecondary = Color.parseColor("#ff7B53F2")
        private set

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    private var barCount = 0 // 不初始化，在 init 中读取
    private var minBarHeight = 0f
    private var maxBarHeight = 0f

    private lateinit var currentHeights: FloatArray
    private lateinit var targetHeights: FloatArray
    private lateinit var lerpSpeeds: FloatArray

    init {
        // 转换 dp 到 px
        val density = context.resources.displayMetrics.density
        // Width and spacing start as dp values and are turned into pixels before anything reads
        // them.
        barWidth *= density
        barSpacing *= density
        // 默认最大高度
        maxBarHeight = 45f * density

        // 读取 XML 属性
        context.obtainStyledAttributes(attrs, R.styleable.VoiceWaveView, defStyleAttr, 0).apply {
            try {
                colorPrimary = getColor(R.styleable.VoiceWaveView_barPrimaryColor, colorPrimary)
                // Without an explicit secondary colour, both alternating colours equal the
                // primary, so the bars come out in one colour.
                colorSecondary = if (hasValue(R.styleable.VoiceWaveView_barSecondaryColor)) {
                    getColor(R.styleable.VoiceWaveView_barSecondaryColor, colorPrimary)
                } else {
                    colorPrimary
                }
                // At least one bar is kept, so the arrays are never empty and onMeasure's
                // (barCount - 1) spacing term never goes negative.
                barCount = getInt(R.styleable.VoiceWaveView_barCount, 12).coerceAtLeast(1)
                // 允许 XML 覆盖最大高度
                maxBarHeight = getDimension(R.styleable.VoiceWaveView_maxBarHeight, maxBarHeight)
            } finally {
                recycle()
            }
        }

        // 初始化最小高度为单位宽度 (圆形)
        minBarHeight = barWidth

        // 初始化高度数组
        currentHeights = FloatArray(barCount) { minBarHeight }
        targetHeights = FloatArray(barCount) { minBarHeight }
        // 0.3 is only a starting speed; every updateTargetHeights call overwrites all speeds.
        lerpSpeeds = FloatArray(barCount) { 0.3f }
    }

    fun setColors(primary: Int, secondary: Int) {
        // Both fields are assigned either way, but a repaint happens only when a colour actually
        // differs.
        val changed = (colorPrimary != primary || colorSecondary != secondary)
        colorPrimary = primary
        colorSecondary = secondary
        if (changed) invalidate()
    }

    fun setSingleColor(color: Int) {
        setColors(color, color)
    }

    /**
     * 从字符串设置单色
     */
    fun setSingleColor(colorString: String) {
        // If the string cannot be parsed, the colours stay as they were and the error is only
        // printed.
        try {
            val color = Color.parseColor(colorString)
            setColors(color, color)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * 从字符串设置双色
     */
    fun setColors(primaryColorString: String, secondaryColorString: String) {
        try {
            val c1 = Color.parseColor(primaryColorString)
            val c2 = Color.parseColor(secondaryColorString)
            setColors(c1, c2)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * 根据音频音量更新高度
     * @param finalVolume 0.0f ~ 1.0f
     */
    fun updateTargetHeights(finalVolume: Float) {
        // 1. 静音阈值
        if (finalVolume < 0.02f) {
            // Below the silence threshold, every bar falls back to the minimum height, a circle of
            // diameter barWidth, at a fixed speed of 0.2.
            for (i in 0 until barCount) {
                targetHeights[i] = minBarHeight
                lerpSpeeds[i] = 0.2f
            }
        } else {
            for (i in 0 until barCount) {
                // 两端柱子幅度较小，中间较大
                val positionFactor = when (i) {
                    // Outer bars swing less. With 1 or 2 bars, every index hits the first branch
                    // (0.6). With 3 bars, the middle index 1 equals barCount - 2 and takes 0.8.
                    0, barCount - 1 -> 0.6f
                    1, barCount - 2 -> 0.8f
                    else -> 1.0f
                }

                // 随机因子 (0.5, 1.5)
                val randomFactor = 0.5f + 1.0f * Random.nextFloat()

                // 计算高度
                var height = minBarHeight + ((maxBarHeight - minBarHeight) * finalVolume * positionFactor * randomFactor)

                // At density 2, min is 12 and max is 90. With volume 0.5, positionFactor 1 and
                // randomFactor 1.4, the height is 12 + 78*0.5*1.4 = 66.6. With volume 1 and
                // randomFactor 1.5, the raw 129 is clamped to 90. If XML sets max below barWidth,
                // the lower clamp wins.
                if (height > maxBarHeight) height = maxBarHeight
                if (height < minBarHeight) height = minBarHeight

                targetHeights[i] = height

                // Each bar gets its own speed between 0.1 and 0.4, so the bars do not move in
                // lockstep.
                lerpSpeeds[i] = 0.1f + 0.3f * Random.nextFloat()
            }
        }
        // postInvalidate rather than invalidate, so a caller off the UI thread can still trigger
        // the redraw.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 居中绘制
        val startX = paddingLeft.toFloat()
        // The bars are centred vertically on the full view height and grow equally up and down;
        // horizontally they start at the left padding.
        val centerY = height / 2f
        var isAnimating = false

        for (i in 0 until barCount) {
            val diff = targetHeights[i] - currentHeights[i]

            // Each frame closes the fraction lerpSpeeds[i] of the remaining gap; for example, a
            // gap of 40 at speed 0.25 becomes 30, then 22.5. Within 1px, the bar snaps to its
            // target so the animation can end.
            if (abs(diff) > 1f) {
                currentHeights[i] += diff * lerpSpeeds[i]
                isAnimating = true
            } else {
                currentHeights[i] = targetHeights[i]
            }

            val currentH = currentHeights[i]
            val halfH = currentH / 2f

            val left = startX + i * (barWidth + barSpacing)
            val top = centerY - halfH
            val right = left + barWidth
            val bottom = centerY + halfH

            // 交错颜色
            paint.color = if (i % 2 == 0) colorPrimary else colorSecondary

            // A corner radius of half the width makes the ends semicircular, and a bar at minimum
            // height draws as a circle.
            canvas.drawRoundRect(
                RectF(left, top, right, bottom),
                barWidth / 2,
                barWidth / 2,
                paint
            )
        }

        // New frames are requested only while some bar is still short of its target, so an idle
        // view stops redrawing.
        if (isAnimating) {
            postInvalidateOnAnimation()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred width fits the bars and gaps exactly: at density 2 with 12 bars, 12*12 +
        // 11*10 = 254 px plus the horizontal padding. resolveSize then applies the parent's
        // constraints.
        val width = (barCount * barWidth + (barCount - 1) * barSpacing).toInt() + paddingLeft + paddingRight
        // 动画的高度取决于 max 高度
        val height = maxBarHeight.toInt() + paddingTop + paddingBottom

        val finalWidth = View.resolveSize(width, widthMeasureSpec)
        val finalHeight = View.resolveSize(height, heightMeasureSpec)
        setMeasuredDimension(finalWidth, finalHeight)
    }

    fun updateVolume(volumeRatio: Float) {
        // 放大系数
        val amplified = (volumeRatio * 6.0f).coerceAtMost(1.0f)
        updateTargetHeights(amplified)
    }

    /**
     * 适配直接传入的音量等级
     */
    fun updateVolumeLevel(volume: Int, maxVolume: Int = 30) {
        // A non-positive maximum is ignored, which avoids dividing by zero. Otherwise 15 of 30
        // gives 0.5, and results outside 0 to 1 are clamped.
        if (maxVolume <= 0) return
        // 简单归一化
        val ratio = volume.toFloat() / maxVolume
        updateTargetHeights(ratio.coerceIn(0f, 1f))
    }
}
