/*
 * Each setter stores one value and returns the builder, so the calls chain. No drawable is touched
 * until build(), which makes a new GradientDrawable from the stored values on every call. into()
 * sets that result as the view's background.
 */
package shape

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Builds a GradientDrawable in steps and sets it as a view's background: a solid colour or a
 * gradient (start, optional centre, end), and one radius for all corners or one per corner, in px.
 */
class ShapeBuilder {
    private var shapeType = ShapeType.RECTANGLE
    /**
     * Null means no fill; build() then never calls setColor.
     */
    private var solidColor: Int? = null
    private var cornersRadius = 0f
    /**
     * A per-corner radius replaces cornersRadius for its own corner, and a corner left null falls
     * back to cornersRadius.
     */
    private var topLeftRadius: Float? = null
    private var topRightRadius: Float? = null
    private var bottomLeftRadius: Float? = null
    private var bottomRightRadius: Float? = null
    private var gradientStartColor: Int? = null
    private var gradientCenterColor: Int? = null
    private var gradientEndColor: Int? = null
    private var gradientAngle = GradientAngle.LEFT_RIGHT

    fun setShapeType(type: ShapeType) = apply { shapeType = type }

    fun setShapeSolidColor(color: Int) = apply { solidColor = color }

    fun setShapeCornersRadius(radius: Int) = apply { cornersRadius = radius.toFloat() }

    fun setShapeCornersTopLeftRadius(radius: Int) = apply { topLeftRadius = radius.toFloat() }

    fun setShapeCornersTopRightRadius(radius: Int) = apply { topRightRadius = radius.toFloat() }

    fun setShapeCornersBottomLeftRadius(radius: Int) = apply { bottomLeftRadius = radius.toFloat() }

    fun setShapeCornersBottomRightRadius(radius: Int) = apply { bottomRightRadius = radius.toFloat() }

    fun setShapeGradientStartColor(color: Int) = apply { gradientStartColor = color }

    fun setShapeGradientCenterColor(color: Int) = apply { gradientCenterColor = color }

    fun setShapeGradientEndColor(color: Int) = apply { gradientEndColor = color }

    fun setShapeGradientAngle(angle: GradientAngle) = apply { gradientAngle = angle }

    fun build(): GradientDrawable = GradientDrawable().apply {
        shape = shapeType.value
        val start = gradientStartColor
        val end = gradientEndColor
        // The gradient is used only when both start and end are set, and then solidColor is
        // ignored. A centre colour on its own does nothing.
        if (start != null && end != null) {
            orientation = gradientAngle.orientation
            colors = gradientCenterColor?.let { intArrayOf(start, it, end) } ?: intArrayOf(start, end)
        } else {
            solidColor?.let { setColor(it) }
        }
        // Setting any one corner switches to the cornerRadii array. For example, cornersRadius 8
        // with topLeft 16 gives 16,16,8,8,8,8,8,8.
        if (topLeftRadius != null || topRightRadius != null || bottomLeftRadius != null || bottomRightRadius != null) {
            val tl = topLeftRadius ?: cornersRadius
            val tr = topRightRadius ?: cornersRadius
            val br = bottomRightRadius ?: cornersRadius
            val bl = bottomLeftRadius ?: cornersRadius
            // cornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so each radius appears twice.
            cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        } else {
            cornerRadius = cornersRadius
        }
    }

    fun into(view: View) {
        view.background = build()
    }
}
