/*
 * Shows a bottom-anchored dialog with continue and next buttons after a scene, and their labels
 * default to string resources. The window has no dim and is not touch-modal, so touches outside it
 * reach the screen beneath while it stays visible. Each button dismisses the dialog first and then
 * runs its callback. An optional backInterceptor can consume the back press and keep the dialog
 * open.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.garritor.px.R
import com.garritor.px.databinding.DialogSceneCompleteBinding

class SceneCompleteDialog(
    private val mContext: Context,
    private val continueText: String = mContext.getString(R.string.keep_practicing),
    private val nextText: String = mContext.getString(R.string.text_xgcj),
    private val onContinue: () -> Unit,
    private val onNext: () -> Unit,
    private val backInterceptor: (() -> Boolean)? = null
): Dialog(mContext, R.style.public_dialog) {

    private val binding by lazy { 
        DialogSceneCompleteBinding.inflate(LayoutInflater.from(mContext))
    }

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setupViews()
        bindClicks()
    }

    private fun setupViews() {
        setContentView(binding.root)
        setupWindow()
        binding.btnContinue.text = continueText
        binding.tvNext.text = nextText
    }

    private fun setupWindow() {
        window?.apply {
            attributes = attributes.apply {
                width  = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
            // A dim of zero keeps the screen behind fully visible, which suits a window that lets
            // touches pass through.
            attributes.dimAmount = 0f

            // 窗口外的触摸事件交给下层窗口，同时接收 ACTION_OUTSIDE
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            )
        }
    }

    private fun bindClicks() {
        binding.apply {
            btnNext.setOnClickListener {
                // Dismissing before the callback means the callback runs with this dialog already
                // gone.
                dismiss()
                onNext()
            }
            btnContinue.setOnClickListener {
                dismiss()
                onContinue()
            }
        }
    }

    override fun onBackPressed() {
        // Default back handling runs when the interceptor is null or returns false. Because the
        // dialog is cancelable, that cancels it. If the interceptor returns true, the press is
        // consumed and the dialog stays.
        if(backInterceptor?.invoke() != true) {
            super.onBackPressed()
        }
    }

}
