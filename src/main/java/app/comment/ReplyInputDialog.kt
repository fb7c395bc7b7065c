/*
 * The dialog is built around one inflated binding. onCreate pins the window to the bottom at full
 * width and shows either the send icon or the go label, according to action. It routes both
 * buttons and the keyboard's action key to send. send reads the field, drops empty text, dismisses
 * the dialog and then hands the text to onSend. The companion's show builds and shows the dialog
 * in one call.
 */
package app.comment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import com.garritor.px.R
import com.garritor.px.databinding.LayoutDialogInputKeyboardBinding

/**
 * A one-line input at the bottom of the screen, above the keyboard. The text goes to onSend when
 * the send button (Action.SEND) or the go button (Action.GO) or the keyboard's action key is
 * pressed, and the dialog closes; an empty text is not sent.
 */
class ReplyInputDialog(
    context: Context,
    private val hint: String?,
    private val action: Action,
    private val onSend: (String) -> Unit,
) : Dialog(context, R.style.bottom_dialog) {

    enum class Action { SEND, GO }

    private val binding = LayoutDialogInputKeyboardBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // ALWAYS_VISIBLE opens the keyboard together with the dialog. ADJUST_RESIZE shrinks
            // the window so the input stays above the keyboard.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        binding.etInput.hint = hint
        binding.ivSend.visibility = if (action == Action.SEND) View.VISIBLE else View.GONE
        binding.tvGo.visibility = if (action == Action.GO) View.VISIBLE else View.GONE
        // The keyboard's action key matches the visible button: GO for the go label, SEND
        // otherwise.
        binding.etInput.imeOptions = if (action == Action.GO) EditorInfo.IME_ACTION_GO else EditorInfo.IME_ACTION_SEND
        binding.etInput.setSingleLine()
        binding.etInput.setOnEditorActionListener { _, actionId, event ->
            val enter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO || enter) {
                send()
                true
            } else {
                false
            }
        }
        binding.ivSend.setOnClickListener { send() }
        binding.tvGo.setOnClickListener { send() }
        binding.etInput.requestFocus()
    }

    private fun send() {
        val text = binding.etInput.text?.toString().orEmpty()
        // Only zero-length text is dropped. Text made of spaces alone still reaches onSend.
        if (text.isEmpty()) return
        dismiss()
        onSend(text)
    }

    companion object {
        fun show(context: Context, hint: String? = null, action: Action = Action.SEND, onSend: (String) -> Unit): ReplyInputDialog {
            return ReplyInputDialog(context, hint, action, onSend).also { it.show() }
        }
    }
}
