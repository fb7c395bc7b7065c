/*
 * Draws an upward-pointing equilateral triangle that sits on the view's bottom edge and is centred
 * horizontally, with a rounded apex. The path is rebuilt in onSizeChanged and setCornerRadius, and
 * onDraw copies the current colour into the paint on every draw. The string colour setter also
 * controls visibility: it hides the view for a null or empty string and shows it when the colour
 * parses.
 */
package com.garritor.px.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sqrt

class TriangleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var triangleColor: Int = Color.parseColor("#2196F3")
    /**
     * Distance in pixels from the apex along each side where the rounded curve begins.
     */
    private var cornerRadius: Float = 12f

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.style = Paint.Style.FILL }
    private val trianglePath = Path()

    private var apexX = 0f
    private var apexY = 0f
    private var baseLeftX = 0f
    private var baseLeftY = 0f
    private var baseRightX = 0f
    private var baseRightY = 0f

    init {
        fillPaint.color = triangleColor
    }

    /**
     * Only invalidates, because onDraw copies triangleColor into the paint each time.
     */
    fun setTriangleColor(@ColorInt color: Int) {
        this.triangleColor = color
        invalidate()
    }

    /**
     * Negative values become 0, and the path is rebuilt from the current width and height.
     */
    fun setCornerRadius(radius: Float) {
        this.cornerRadius = if (radius < 0) 0f else radius
        buildTrianglePath(width, height)
        invalidate()
    }

    /**
     * A null or empty string hides the view. A string that fails to parse keeps the previous
     * colour and visibility.
     */
    fun setTriangleColor(colorString: String?) {
        if (colorString.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        try {
            triangleColor = Color.parseColor(colorString)
            visibility = VISIBLE
            invalidate()
        } catch (e: IllegalArgumentException) {
            // !!! 捕获当颜色字符串格式错误时抛出的异常，防止应用崩溃
            e.printStackTrace()
        }
    }

    private fun buildTrianglePath(w: Int, h: Int) {
        trianglePath.reset()

        // The side is the smaller dimension and the height is √3/2 of it. For example, 200×100
        // gives side 100 and height ≈ 86.6, so the apex is at (100, 13.4) and the base runs from x
        // = 50 to x = 150 at y = 100.
        val actualSideLength = min(w, h).toFloat()
        val equilateralHeight = (sqrt(3.0) / 2 * actualSideLength).toFloat()

        val centerX = w / 2f
        val bottom = h.toFloat()

        apexX = centerX
        apexY = bottom - equilateralHeight
        baseLeftX = centerX - actualSideLength / 2
        baseLeftY = bottom
        baseRightX = centerX + actualSideLength / 2
        baseRightY = bottom

        val v1 = PointF(apexX, apexY)
        val v2 = PointF(baseLeftX, baseLeftY)
        val v3 = PointF(baseRightX, baseRightY)

        val vec1 = PointF(v2.x - v1.x, v2.y - v1.y)
        val vec2 = PointF(v3.x - v1.x, v3.y - v1.y)

        val len1 = hypot(vec1.x, vec1.y)
        val len2 = hypot(vec2.x, vec2.y)

        // Each edge vector scaled by cornerRadius / length gives a point cornerRadius pixels from
        // the apex, for example 12 px down each 100 px side.
        val pointOnVec1 = PointF(
            v1.x + vec1.x * (cornerRadius / len1), v1.y + vec1.y * (cornerRadius / len1)
        )
        val pointOnVec2 = PointF(
            v1.x + vec2.x * (cornerRadius / len2), v1.y + vec2.y * (cornerRadius / len2)
        )

        trianglePath.moveTo(baseLeftX, baseLeftY)
        trianglePath.lineTo(pointOnVec1.x, pointOnVec1.y)
        // With the apex as control point, only the top corner is rounded; the two base corners
        // stay sharp.
        trianglePath.quadTo(v1.x, v1.y, pointOnVec2.x, pointOnVec2.y)
        trianglePath.lineTo(baseRightX, baseRightY)
        trianglePath.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fillPaint.color = triangleColor
        canvas.drawPath(trianglePath, fillPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildTrianglePath(w, h)
    }
}
