/*
 * Shows a transparent-background popup offering three actions, each reporting a click to analytics
 * before acting. Assigning the lazily inflated binding as contentView in init inflates it at
 * construction and wires the handlers. Two actions forward to caller-supplied callbacks, which
 * default to doing nothing, while the history action opens a web page. Every handler ends by
 * passing the window to close.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import app.network.ApiConstants
import com.garritor.px.databinding.LayoutAiOptionWindowBinding
import com.garritor.px.ui.web.WebActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.close
import com.garritor.px.utils.onClick
import com.garritor.px.utils.open

class AiOptionWindow(
    private val mContext: Context,
    private val modifyLevel: () -> Unit = {},
    private val modifyLanguage: () -> Unit = {},
) : PopupWindow() {
    private val binding by lazy { LayoutAiOptionWindowBinding.inflate(LayoutInflater.from(mContext)) }

    init {
        contentView = binding.root
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // Focusable plus outside-touchable with a non-null background drawable lets a tap outside
        // the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bindClicks()
    }

    private fun bindClicks() {
        binding.tvModifyChineseLevel.onClick {
            AnalyticsReporter.clickBtn("AI练习", null, "修改中文水平")
            modifyLevel()
            close(this)
        }
        binding.tvHistoryExercises.onClick {
            AnalyticsReporter.clickBtn("AI练习", null, "查看历史练习")
            WebActivity.launch(mContext, ApiConstants.HISTORY_PRACTICE_PAGE)
            close(this)
        }
        binding.tvLanguageSetting.onClick {
            AnalyticsReporter.clickBtn("AI练习", null, "修改语言设置")
            // modifyLanguage is not run here; it runs whenever SwitchLanguageDialog invokes its
            // lambda, possibly after this popup has closed.
            open(SwitchLanguageDialog(mContext) { modifyLanguage() })
            close(this)
        }
    }
}
