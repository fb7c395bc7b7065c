/*
 * Shows a bottom sheet of reply, copy, delete, report and cancel options for one comment.
 * newInstance stores the comment and a main-comment flag in the fragment arguments, and
 * onViewCreated reads them back to decide which options appear. Each option except cancel passes
 * its action and the comment to the listener set through setOnActionListener, then closes the
 * sheet. The listener lives in a plain field, not in the arguments, so a fragment recreated by the
 * system starts without one.
 */
package app.comment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.session.UserSession
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garritor.px.R
import com.garritor.px.data.Comment
import com.garritor.px.utils.ClickHelper

class CommentOptionsDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Inputs go into arguments rather than constructor parameters, so the framework can
         * restore them when it recreates the fragment.
         */
        fun newInstance(comment: Comment, isMain: Boolean): CommentOptionsDialog {
            return CommentOptionsDialog().apply {
                val bundle = Bundle()
                bundle.putBoolean("isMain", isMain)
                bundle.putSerializable("comment", comment)
                arguments = bundle
            }
        }
    }

    /**
     * Stays null until setOnActionListener is called; with no listener, an option click only
     * dismisses the sheet.
     */
    private var actionListener: ((CommentAction, Comment) -> Unit)? = null

    /**
     * Returns this so the call can be chained onto newInstance before the sheet is shown.
     */
    fun setOnActionListener(listener: (CommentAction, Comment) -> Unit): CommentOptionsDialog {
        this.actionListener = listener
        return this
    }

    override fun getTheme() = R.style.CustomBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_comment_options, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null cast assumes newInstance supplied the arguments; if there were none, this
        // line throws.
        val comment = arguments?.getSerializable("comment") as Comment
        val isMain = arguments?.getBoolean("isMain", false)

        val tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        val tvReply = view.findViewById<TextView>(R.id.tvReply)

        // Delete is offered only when the comment's userId equals the signed-in user's id.
        tvDelete.visibility = if (comment.userId == UserSession.userId()) View.VISIBLE else View.GONE
        // isMain is a nullable Boolean because arguments may be null, so comparing with true
        // treats null as false and hides Reply.
        tvReply.visibility = if (isMain == true) View.VISIBLE else View.GONE

        with(ClickHelper) {
            tvReply.setOnSingleClickListener {
                notifyAndDismiss(comment, CommentAction.REPLY)
            }
            view.findViewById<View>(R.id.tvCopy).setOnSingleClickListener {
                notifyAndDismiss(comment, CommentAction.COPY)
            }
            tvDelete.setOnSingleClickListener {
                notifyAndDismiss(comment, CommentAction.DELETE)
            }
            view.findViewById<View>(R.id.tvReport).setOnSingleClickListener {
                notifyAndDismiss(comment, CommentAction.REPORT)
            }

            // Cancel closes the sheet without calling the listener.
            view.findViewById<View>(R.id.tvCancel).setOnSingleClickListener {
                dismissAllowingStateLoss()
            }
        }
    }


    /**
     * The listener runs first, while the fragment is still attached, and dismissAllowingStateLoss
     * then closes the sheet even if state has already been saved.
     */
    private fun notifyAndDismiss(comment: Comment, action: CommentAction) {
        actionListener?.invoke(action, comment)
        dismissAllowingStateLoss()
    }
}
