package dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import com.garritor.px.databinding.LayoutAiTipsBinding

/** The one-time tip bubble of the AI practice page; its close button or close() hides it. */
class TipsPopup(context: Context) : PopupWindow() {
    private val binding = LayoutAiTipsBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.ivTipsClose.setOnClickListener { close() }
    }

    /** Hides the bubble; nothing happens when it is not showing. */
    fun close() {
        if (isShowing) {
            try {
                dismiss()
            } catch (_: Throwable) {
            }
        }
    }
}
