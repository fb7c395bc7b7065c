/*
 * Popup menu for the real-person page with two entries, language setting and WhatsApp contact.
 * Each click first reports an analytics event, then does its action, then closes the popup through
 * CommonUtils. The language entry opens SwitchLanguageDialog and passes it modifyLanguage, so the
 * caller learns of a change only through that dialog's callback.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import analytics.Analytics
import app.session.CommonConfig
import com.garritor.px.databinding.LayoutPersonOptionWindowBinding
import com.garritor.px.utils.CommonUtils

/**
 * 真人页面的菜单弹窗
 *
 */
class PersonOptionWindow(
  private val context: Context,
  private val modifyLanguage: () -> Unit = {}
) : PopupWindow() {
  // Inflated lazily, on first access from init.
  private val binding: LayoutPersonOptionWindowBinding by lazy {
    LayoutPersonOptionWindowBinding.inflate(LayoutInflater.from(context))
  }

  init {
    contentView = binding.root
    width = ViewGroup.LayoutParams.WRAP_CONTENT
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    isTouchable = true
    // Focusable and outside-touchable with a non-null transparent background, so a tap outside
    // dismisses the popup.
    isFocusable = true
    isOutsideTouchable = true
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    bindClicks()
  }

  private fun bindClicks() {
    with(CommonUtils) {
      binding.tvLanguageSetting.onClick { onLanguageSettingClick() }
    }
    with(CommonUtils) {
      binding.tvWhatsapp.onClick { onWhatsappClick() }
    }
  }

  private fun onLanguageSettingClick() {
    Analytics.report(
      "点击_页面",
      "页面" to "真人",
      "描述" to "点击修改语言设置"
    )
    // modifyLanguage runs only when SwitchLanguageDialog invokes its callback, not when this entry
    // is clicked.
    CommonUtils.open(SwitchLanguageDialog(context) {
      modifyLanguage.invoke()
    })
    CommonUtils.close(this)
  }

  private fun onWhatsappClick() {
    Analytics.report(
      "点击_页面",
      "页面" to "真人",
      "描述" to "点击联系WhatsApp"
    )
    // The phone number and the prefilled message both come from CommonConfig.
    CommonUtils.launchWhatsapp(context, CommonConfig.instance.phone(), CommonConfig.instance.contactWaText())
    CommonUtils.close(this)
  }
}
