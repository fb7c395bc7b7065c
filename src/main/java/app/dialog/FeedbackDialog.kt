/*
 * Bottom dialog that collects a free-text description, keeps a live character counter and hands
 * the text to the submit callback on confirm. Confirm with empty text does nothing. Confirm with
 * text does not dismiss the dialog, so submit gets the dialog and decides when to close it. Cancel
 * only dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import com.garritor.px.R
import com.garritor.px.databinding.DialogFeedbackBinding
import com.garritor.px.utils.ClickHelper

/**
 * submit receives this dialog as well as the text, so the caller can dismiss it once submission
 * succeeds.
 */
class FeedbackDialog(context: Context, val submit: (Dialog, String) -> Unit) : Dialog(context, R.style.bottom_dialog) {
  private lateinit var binding: DialogFeedbackBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DialogFeedbackBinding.inflate(layoutInflater)
    setContentView(binding.root)
    applyWindowLayout()
    binding.etDesc.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun afterTextChanged(p0: Editable?) {
        // Shows the current length over 200; for example, 15 characters read "15/200". The limit
        // itself is not enforced here.
        binding.tvCount.text = "${binding.etDesc.text.toString().length}/200"
      }

    })
    // Both buttons use ClickHelper's setOnSingleClickListener extension, which is brought into
    // scope by with.
    with(ClickHelper.instance) {
      binding.tvConfirm.setOnSingleClickListener {
        onConfirm()
      }
    }
    with(ClickHelper.instance) {
      binding.tvCancel.setOnSingleClickListener {
        onCancel()
      }
    }
  }

  private fun onConfirm() {
    val des = binding.etDesc.text.toString()
    // Only truly empty input is rejected; text made only of whitespace is still submitted.
    if (des.isNotEmpty()) {
      submit.invoke(this@FeedbackDialog, des)
    }
  }

  private fun onCancel() {
    dismiss()
  }

  private fun applyWindowLayout() {
    // Full width with height fitted to content, anchored to the bottom of the screen.
    window?.apply {
      attributes = attributes.also {
        it.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        it.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
      }
      setGravity(Gravity.BOTTOM)
    }
  }
}
