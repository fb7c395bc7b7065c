/*
 * Draws one animation frame per onDraw. It reads the clock and passes the time to drawBlob twice:
 * once for the larger outer layer and once for the smaller inner layer. Both layers are traced
 * into the one reused Path. A new frame is then requested only while the view is shown.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A soft, slowly wobbling blob behind the recording button: a closed curve whose radius is bent by
 * three sine waves of different speeds, drawn in two translucent layers. It animates while shown.
 */
class IrregularBlobView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val outer = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#335990FF") }
    private val inner = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#665990FF") }
    private val path = Path()
    /**
     * Segment count. The loop runs from 0 to points inclusive, so the 49th vertex repeats the
     * first and the outline closes without a seam.
     */
    private val points = 48

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (96 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Seconds since boot, so the wave speeds below are in radians per second.
        val t = SystemClock.uptimeMillis() / 1000.0
        val cx = width / 2f
        val cy = height / 2f
        val base = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        drawBlob(canvas, cx, cy, base * 0.92f, t, 0.0, outer)
        // Phase 1.7 shifts the first two waves so the layers don't move in step. The third wave
        // has no phase, so it moves identically in both layers.
        drawBlob(canvas, cx, cy, base * 0.72f, t, 1.7, inner)
        // Once the view is hidden, no further frame is posted, and the animation stays stopped
        // until something redraws the view.
        if (isShown) postInvalidateOnAnimation()
    }

    private fun drawBlob(canvas: Canvas, cx: Float, cy: Float, radius: Float, t: Double, phase: Double, paint: Paint) {
        path.reset()
        for (i in 0..points) {
            val angle = 2 * PI * i / points
            // The amplitudes add up to at most 0.13, so r stays within 0.87–1.13 of radius. For
            // example, the outer layer ranges from about 0.80 to 1.04 of base.
            val wobble = 0.06 * sin(3 * angle + t * 1.3 + phase) +
                0.04 * sin(5 * angle - t * 0.9 + phase) +
                0.03 * cos(2 * angle + t * 2.1)
            val r = radius * (1 + wobble)
            val x = (cx + r * cos(angle)).toFloat()
            val y = (cy + r * sin(angle)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        canvas.drawPath(path, paint)
    }
}
