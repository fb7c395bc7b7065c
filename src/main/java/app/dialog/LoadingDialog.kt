package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The busy indicator the base pages show while a request runs: a spinner on a transparent,
 * undimmed window. Not cancelable by touching outside.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        val spinner = ProgressBar(context).apply { isIndeterminate = true }
        val root = FrameLayout(context).apply {
            addView(spinner, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        setContentView(root)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
    }
}
