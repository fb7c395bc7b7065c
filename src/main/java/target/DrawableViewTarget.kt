package target

import android.graphics.drawable.Drawable
import android.view.View

/** A target that shows its drawable in a [view]; subclasses say how the drawable is read and set. */
abstract class DrawableViewTarget {

    abstract val view: View

    abstract fun getDrawable(): Drawable?

    abstract fun setDrawable(drawable: Drawable?)
}
