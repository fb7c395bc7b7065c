/*
 * Holds a view and a padding flag, and ViewSizeResolver does all the measuring; two instances are
 * equal when both the view and the flag match, and hashCode agrees with that.
 */
package app.size

import android.view.View

internal class RealViewSizeResolver(
    override val view: View,
    override val subtractPadding: Boolean
) : ViewSizeResolver {

    override fun equals(other: Any?) =
        other is RealViewSizeResolver && view == other.view && subtractPadding == other.subtractPadding

    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()

    override fun toString() =
        "RealViewSizeResolver(view=$view, subtractPadding=$subtractPadding)"
}
