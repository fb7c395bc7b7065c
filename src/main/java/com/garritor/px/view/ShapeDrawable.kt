package com.garritor.px.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * A filled shape that fits its bounds, used as the background of a grammar-structure slot: a
 * (rounded) square, a circle, a diamond, a parallelogram leaning right or an octagon.
 */
class ShapeDrawable : Drawable() {

    enum class ShapeType { ROUNDED_SQUARE, CIRCLE, DIAMOND, PARALLELOGRAM, OCTAGON }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()
    private val rect = RectF()
    private var shape = ShapeType.ROUNDED_SQUARE
    private var cornerRadius = 0f

    fun setCurrentShape(shapeType: ShapeType) {
        shape = shapeType
        invalidateSelf()
    }

    fun setShapeColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        rect.set(b)
        path.reset()
        when (shape) {
            ShapeType.ROUNDED_SQUARE -> path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            ShapeType.CIRCLE -> {
                // An oval for a wide slot, so the text still fits; a circle when it is square.
                if (b.width() == b.height()) path.addCircle(rect.centerX(), rect.centerY(), min(rect.width(), rect.height()) / 2, Path.Direction.CW)
                else path.addOval(rect, Path.Direction.CW)
            }
            ShapeType.DIAMOND -> {
                path.moveTo(rect.centerX(), rect.top)
                path.lineTo(rect.right, rect.centerY())
                path.lineTo(rect.centerX(), rect.bottom)
                path.lineTo(rect.left, rect.centerY())
                path.close()
            }
            ShapeType.PARALLELOGRAM -> {
                val slant = min(rect.width() / 4, rect.height() / 2)
                path.moveTo(rect.left + slant, rect.top)
                path.lineTo(rect.right, rect.top)
                path.lineTo(rect.right - slant, rect.bottom)
                path.lineTo(rect.left, rect.bottom)
                path.close()
            }
            ShapeType.OCTAGON -> {
                val cut = min(rect.width(), rect.height()) * 0.29f
                path.moveTo(rect.left + cut, rect.top)
                path.lineTo(rect.right - cut, rect.top)
                path.lineTo(rect.right, rect.top + cut)
                path.lineTo(rect.right, rect.bottom - cut)
                path.lineTo(rect.right - cut, rect.bottom)
                path.lineTo(rect.left + cut, rect.bottom)
                path.lineTo(rect.left, rect.bottom - cut)
                path.lineTo(rect.left, rect.top + cut)
                path.close()
            }
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
