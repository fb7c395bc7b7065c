/*
 * Lets an ImageView serve as a DrawableViewTarget by reading and setting its drawable; equality
 * and hash follow the wrapped view, so two targets over the same view compare equal.
 */
package target

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(override val view: ImageView) : DrawableViewTarget() {

    override fun equals(other: Any?) = this === other || other is ImageViewTarget && view == other.view

    override fun getDrawable() = view.drawable

    override fun hashCode() = view.hashCode()

    override fun setDrawable(drawable: Drawable?) = view.setImageDrawable(drawable)

    override fun toString() = "ImageViewTarget(view=$view)"
}
