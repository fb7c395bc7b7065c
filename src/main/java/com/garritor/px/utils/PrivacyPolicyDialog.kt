/*
 * Runs a two-step consent flow. The first dialog offers agree or disagree. Disagreeing replaces it
 * with a warning dialog, which offers agree-and-continue or give up. Both dialogs go through
 * createDialog, which dismisses the previous one and stores the new one in the single `dialog`
 * field. The body text of each dialog marks every occurrence of the two bracketed titles as
 * coloured and clickable, and each click forwards to the caller's callbacks. onAgreeAll can be
 * reached from either dialog, but onExit only from the warning dialog.
 */
package com.garritor.px.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.garritor.px.R

/**
 * 用户协议/隐私政策对话框辅助类
 */
class PrivacyPolicyDialog(private val activity: FragmentActivity) {
    /**
     * Holds the dialog now on screen; dismissDialog clears it, so calling dismissDialog again does
     * nothing.
     */
    private var dialog: AlertDialog? = null
    private val linkColor = Color.parseColor("#5E2CF0")

    /**
     * @param onAgreeAll 最终同意回调
     * @param onExit 放弃使用时回调
     * @param onUserAgreementClick 点击【用户协议】时回调
     * @param onPrivacyPolicyClick 点击【隐私政策】时回调
     */
    fun show(
        onAgreeAll: () -> Unit,
        onExit: () -> Unit,
        onUserAgreementClick: () -> Unit,
        onPrivacyPolicyClick: () -> Unit
    ) {
        // The whole flow is skipped, and no callback is called, when the activity is finishing or
        // destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        // Each wrapper dismisses the current dialog before calling the caller's callback, so no
        // dialog is left open when onAgreeAll or onExit runs.
        showPrivacyDialog(
            onAgree = {
                dismissDialog();
                onAgreeAll()
            },
            onDisagree = {

                dismissDialog();
                showWarmTipsDialog(onAgreeContinue = {
                    dismissDialog(); onAgreeAll()
                }, onGiveUp = {
                    dismissDialog(); onExit()
                }, onUserAgreementClick, onPrivacyPolicyClick)
            },
            onUserAgreementClick = onUserAgreementClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick
        )
    }


    /**
     * Dismisses any earlier dialog first, so the dialogs from this class never stack and the old
     * one is not just dropped from the field while still showing.
     */
    private fun createDialog(view: View): AlertDialog {
        dismissDialog()
        val builder =
            AlertDialog.Builder(activity, R.style.AppDialog_Transparent).setView(view)
                .setCancelable(false) // 不允许点击外部或返回键关闭
        dialog = builder.create()
        // The `!!` cannot fail, because the field was assigned on the line above.
        return dialog!!
    }

    /**
     * 生成隐私文本，为《用户协议》和《隐私政策》分别添加可点击链接。
     */
    private fun buildPrivacyText(
        onUserAgreementClick: () -> Unit,
        onPrivacyPolicyClick: () -> Unit,
    ): CharSequence {
        val fullText = """
            欢迎来到AI Chinese!
            我们将通过《用户协议》和《隐私政策》，帮助您了解我们为您提供的服务我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律法规要求采取各种安全措施来保护您的个人信息。
            点击“同意”按钮，表示您已知情并同意以上协议和以下约定
            1.为了保障软件的安全运行和账户安全我们会申请收集您的AndroidID、OAID、设备信息。
            2.上传或拍摄图片、视频，需要使用您的存储、相机、麦克风权限。
            3.我们尊重您的选择权，您可以访问、修改、删除您的个人信息并管理您的授权，我们也为您提供注销、投诉渠道
        """.trimIndent()
        // linkedMapOf keeps insertion order, so spans are added for the user agreement first; the
        // two titles do not overlap, so the order does not change what is shown.
        val linkMap = linkedMapOf(
            "《用户协议》" to onUserAgreementClick,
            "《隐私政策》" to onPrivacyPolicyClick
        )
        return applyLinkSpans(fullText, linkMap, linkColor)
    }

    private fun buildWarmTipsText(
        onUserAgreementClick: () -> Unit,
        onPrivacyPolicyClick: () -> Unit,
    ): CharSequence {
        val fullText = """
            如果您不同意 《用户协议》 和 《隐私政策》 ，很遗憾我们将无法为您提供服务。
            您需要同意以上协议之后，才能使用AI Chinese。
            我们将严格按照相关法律法规要求，坚决保障您的个人隐私和信息安全。
        """.trimIndent()
        val linkMap = linkedMapOf(
            "《用户协议》" to onUserAgreementClick,
            "《隐私政策》" to onPrivacyPolicyClick
        )
        return applyLinkSpans(fullText, linkMap, linkColor)
    }

    fun dismissDialog() {
        dialog?.dismiss(); dialog = null
    }

    /**
     * For each key, finds every occurrence by restarting indexOf at the end of the last match. For
     * example, a 6-character title found at 10 gets spans over 10 to 16, and the next search
     * starts at 16. If a title is not found, it gets no spans.
     */
    private fun applyLinkSpans(
        text: String,
        linkMap: Map<String, () -> Unit>,
        color: Int,
    ): CharSequence {
        val sp = SpannableString(text)
        linkMap.forEach { (target, action) ->
            var index = text.indexOf(target)
            while (index >= 0) {
                val end = index + target.length
                sp.setSpan(
                    ForegroundColorSpan(color),
                    index,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The click span also paints the text colour in updateDrawState, so the colour
                // stays right together with the ForegroundColorSpan.
                sp.setSpan(LinkClickSpan(action, color), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = text.indexOf(target, end)
            }
        }
        return sp
    }

    private class LinkClickSpan(
        private val action: () -> Unit,
        private val color: Int,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        /**
         * Replaces ClickableSpan's default link look with the given colour and no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    // 第一步：隐私授权弹窗
    private fun showPrivacyDialog(
        onAgree: () -> Unit,
        onDisagree: () -> Unit,
        onUserAgreementClick: () -> Unit,
        onPrivacyPolicyClick: () -> Unit
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_personal_info, null, false)
        val tv = view.findViewById<TextView>(R.id.tvContent)
        val btnAgree = view.findViewById<Button>(R.id.btnAgree)
        val btnDisagree = view.findViewById<TextView>(R.id.btnDisagree)
        tv.text = buildPrivacyText(onUserAgreementClick, onPrivacyPolicyClick)
        // LinkMovementMethod sends touches to the ClickableSpans; without it the links do not
        // respond. A transparent highlight hides the tap background.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT
        val dlg = createDialog(view)
        // The buttons do not dismiss anything themselves; dismissing is left to the wrappers built
        // in show.
        btnAgree.setOnClickListener { onAgree() }
        btnDisagree.setOnClickListener { onDisagree() }
        showWithWidthRatio(dlg, 0.86f)
    }

    // 第二步：温馨提示询问框
    private fun showWarmTipsDialog(
        onAgreeContinue: () -> Unit,
        onGiveUp: () -> Unit,
        onUserAgreementClick: () -> Unit,
        onPrivacyPolicyClick: () -> Unit
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_warm_tips, null, false)
        val tv = view.findViewById<TextView>(R.id.tvContent)
        val btnAgreeContinue = view.findViewById<Button>(R.id.btnAgreeContinue)
        val btnGiveUp = view.findViewById<TextView>(R.id.btnGiveUp)
        tv.text = buildWarmTipsText(onUserAgreementClick, onPrivacyPolicyClick)
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT

        val dlg = createDialog(view)

        btnAgreeContinue.setOnClickListener { onAgreeContinue() }
        btnGiveUp.setOnClickListener { onGiveUp() }
        showWithWidthRatio(dlg, 0.86f)
    }

    /**
     * Width is set after show() so the window has been created. For example, 1080 px × 0.86 =
     * 928.8, which toInt turns into 928.
     */
    private fun showWithWidthRatio(dlg: AlertDialog, ratio: Float) {
        dlg.show()
        val width = (activity.resources.displayMetrics.widthPixels * ratio).toInt()
        dlg.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
