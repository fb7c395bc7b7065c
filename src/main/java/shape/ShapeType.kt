/*
 * Each entry holds the GradientDrawable shape constant that ShapeBuilder.build() sets on the
 * drawable.
 */
package shape

import android.graphics.drawable.GradientDrawable

/** The outline a ShapeBuilder draws. */
enum class ShapeType(val value: Int) {
    RECTANGLE(GradientDrawable.RECTANGLE),
    OVAL(GradientDrawable.OVAL),
    LINE(GradientDrawable.LINE),
    RING(GradientDrawable.RING),
}
