/*
 * Factory for RealViewSizeResolver; Java callers also get a view-only overload that subtracts
 * padding.
 */
package app.size

import android.view.View

@JvmOverloads
fun <T : View> ViewSizeResolver(
    view: T,
    subtractPadding: Boolean = true
): ViewSizeResolver = RealViewSizeResolver(view, subtractPadding)
