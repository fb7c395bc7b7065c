package com.garritor.px.utils

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.RawRes
import android.app.Application
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.garritor.px.utils.onClick as onSingleClick

/**
 * The helpers of CommonUtils.kt under one name, for callers that write CommonUtils.x(...) (also
 * named AppHolder and BaseApplication). The extension helpers are also offered with the receiver as
 * first argument, the way those callers call them. Java sees the top-level helpers as AppHolder.
 */
object CommonUtils {
    /**
     * The Application, set by setApp together with the top-level app (Java reads it as the field
     * CommonUtils.app, and the top-level one as AppHolder.app).
     */
    @get:JvmName("app")
    @set:JvmName("app")
    lateinit var app: Application

    @JvmStatic
    fun getApp(): Application = app

    @JvmStatic
    fun setApp(app: Application) {
        com.garritor.px.utils.app = app
        this.app = app
    }

    @JvmStatic
    fun getUIHandler(): Handler = UIHandler

    @JvmStatic
    fun getDp(value: Int): Int = value.dp

    fun close(window: PopupWindow?) = com.garritor.px.utils.close(window)

    fun close(dialog: Dialog) = dialog.close()

    fun open(dialog: Dialog): Boolean = com.garritor.px.utils.open(dialog)

    fun View.onClick(interval: Long = 400L, event: (view: View) -> Unit) =
        onSingleClick(interval = interval, event = event)

    fun isRTL(context: Context): Boolean = context.isRTL()

    fun isChinese(str: String?): Boolean = com.garritor.px.utils.isChinese(str)

    fun addTagBeforeChinese(text: String): String = text.addTagBeforeChinese()

    fun getClipTextFromSP(context: Context): String? = com.garritor.px.utils.getClipTextFromSP(context)

    fun findFileInDownloadFilesDir(fileName: String, callback: (found: Boolean, result: String) -> Unit) =
        fileName.findFileInDownloadFilesDir(callback)

    fun getFileNameFromUrl(url: String): String? = url.getFileNameFromUrl()

    fun playEffectAudio(@RawRes resId: Int, backed: (() -> Unit)? = null) =
        com.garritor.px.utils.playEffectAudio(resId, backed)

    fun reStartActivity() = com.garritor.px.utils.reStartActivity()

    fun resourceString(id: Int, formatArg: String? = null): String =
        com.garritor.px.utils.resourceString(id, formatArg)

    fun setCustomGradient(view: View, baseColor: Int) = com.garritor.px.utils.setCustomGradient(view, baseColor)

    fun setTranslateStatusBar(activity: RxAppCompatActivity, darkFont: Boolean = true) =
        activity.setTranslateStatusBar(darkFont)

    fun showToast(text: String) = text.showToast()

    fun launchWhatsapp(context: Context, phone: String, text: String?) =
        com.garritor.px.utils.launchWhatsapp(context, phone, text)

    fun webUrl(url: String?): String? = com.garritor.px.utils.webUrl(url)
}

typealias AppHolder = CommonUtils

typealias BaseApplication = CommonUtils
