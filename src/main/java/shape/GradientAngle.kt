package shape

import android.graphics.drawable.GradientDrawable

/** The direction of a ShapeBuilder gradient, from the start colour to the end colour. */
enum class GradientAngle(val orientation: GradientDrawable.Orientation) {
    TOP_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
    TR_BL(GradientDrawable.Orientation.TR_BL),
    RIGHT_LEFT(GradientDrawable.Orientation.RIGHT_LEFT),
    BR_TL(GradientDrawable.Orientation.BR_TL),
    BOTTOM_TOP(GradientDrawable.Orientation.BOTTOM_TOP),
    BL_TR(GradientDrawable.Orientation.BL_TR),
    LEFT_RIGHT(GradientDrawable.Orientation.LEFT_RIGHT),
    TL_BR(GradientDrawable.Orientation.TL_BR),
}

typealias GradientOrientation = GradientAngle
