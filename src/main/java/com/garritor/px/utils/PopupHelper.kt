/*
 * Shows a PopupWindow inflated from a layout resource just below an anchor view, with the same
 * width as the anchor. showPopup posts the work to the anchor's message queue, and createPopup
 * then inflates the view, sets its layout direction, gives the child with id layout an end margin,
 * and shows the window. The direction is RTL if the anchor, its root view or the resource
 * configuration is RTL. onPopupReady receives the view and window only after the popup is showing,
 * so the caller can bind content and dismiss it.
 */
package com.garritor.px.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import com.garritor.px.R

object PopupHelper {

    /**
     * Show popup window with layout determined by [popupLayout].
     * Fully RTL compatible.
     */
    fun showPopup(
        context: Context,
        anchorView: View,
        popupLayout: Int,
        marginRightDp: Float = 0f,
        verticalOffsetDp: Float = 0f,
        onPopupReady: ((View, PopupWindow) -> Unit)? = null
    ) {
        // Posting defers creation until the anchor has been laid out, since an anchor that has not
        // yet been measured has width 0 and would yield a zero-width popup.
        anchorView.post {
            createPopup(context, popupLayout, anchorView, marginRightDp, verticalOffsetDp, onPopupReady)
        }
    }

    /**
     * Internal popup creation and display logic.
     */
    private fun createPopup(
        context: Context,
        layout: Int,
        anchorView: View,
        marginRightDp: Float,
        verticalOffsetDp: Float,
        onPopupReady: ((View, PopupWindow) -> Unit)?
    ) {
        // Inflating without a parent drops the layout_ attributes of the root view; inner views
        // keep theirs.
        val popupView = LayoutInflater.from(context).inflate(layout, null)
        val isRtl = isRtl(context, anchorView)

        val popupWindow = PopupWindow(
            popupView,
            anchorView.width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            isFocusable = true
        }

        val marginRightPx = dpToPx(context, marginRightDp)
        val verticalOffsetPx = dpToPx(context, verticalOffsetDp)

        applyLayout(popupView, isRtl, marginRightPx)
        // The x offset is 0 and the y offset is added below the anchor's bottom edge; a negative
        // offset moves the popup up over the anchor.
        popupWindow.showAsDropDown(anchorView, 0, verticalOffsetPx)
        onPopupReady?.invoke(popupView, popupWindow)
    }

    /**
     * Applies margins and direction correctly to the root layout.
     */
    private fun applyLayout(
        popupView: View,
        isRtl: Boolean,
        marginRightPx: Int
    ) {
        popupView.layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        // The layout direction is already applied even when no LinearLayout with this id exists
        // and the method returns here.
        val layout = popupView.findViewById<LinearLayout>(R.id.layout) ?: return
        // If the view's params are not FrameLayout params, they are replaced by new wrap_content
        // params.
        val currentParams = layout.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        // Clearing every margin before setting marginEnd makes marginRightDp the only margin;
        // marginEnd lands on the right in LTR and on the left in RTL, and 8 dp at density 3
        // becomes 24 px.
        currentParams.setMargins(0, 0, 0, 0) // reset all margins
        currentParams.marginEnd = marginRightPx
        layout.layoutParams = currentParams
    }

    /**
     * Determines if layout or system is in RTL mode.
     */
    private fun isRtl(context: Context, view: View): Boolean {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL ||
                ViewCompat.getLayoutDirection(view.rootView) == ViewCompat.LAYOUT_DIRECTION_RTL ||
                context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * DP to pixel conversion with system density.
     */
    private fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel, so 2.5 dp at density 1.5 gives
        // 3.75 + 0.5 = 4.25, which becomes 4 px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
