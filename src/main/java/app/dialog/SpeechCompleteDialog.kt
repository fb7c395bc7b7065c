/*
 * Shows a bottom-anchored dialog after speech practice with the text from textBean, and lets the
 * user retry or move on. Back presses and outside taps do not close it. Its window has no dim and
 * is not touch-modal, so the screen beneath still receives touches. Each button dismisses the
 * dialog and then runs its callback, and everything is wired in init.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.garritor.px.R
import com.garritor.px.data.TextBean
import com.garritor.px.databinding.DialogSpeechCompleteBinding

class SpeechCompleteDialog(
    private val mContext: Context,
    val textBean: TextBean,
    val onRetry: () -> Unit,
    val onNext: () -> Unit
) : Dialog(mContext, R.style.public_dialog) {

    private val binding by lazy {
        DialogSpeechCompleteBinding.inflate(LayoutInflater.from(mContext))
    }

    init {
        // The user can leave only through tvNext or tvRetry, while outside taps still reach the
        // window behind.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setupViews()
        bindClicks()
    }

    private fun setupViews() {
        setContentView(binding.root)
        setupWindow()
        // The text is shown as given, with no formatting applied.
        binding.tvText.text = textBean.text
    }

    private fun setupWindow() {
        window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)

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
            tvNext.setOnClickListener {
                // Dismissing first means the callback runs after the dialog is gone.
                dismiss()
                onNext()
            }

            tvRetry.setOnClickListener {
                dismiss()
                onRetry()
            }

        }
    }
}
