/*
 * Shows the privacy policy dialog as soon as this screen's view is set up, and routes its choices.
 * Agreeing saves the consent flag, enables the analytics SDK, opens WelcomeActivity and finishes
 * this screen so Back does not return to it. Exiting closes the whole app. Both link callbacks
 * open WebActivity with ApiConstants.USER_AGREEMENT.
 */
package com.garritor.px.ui

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.garritor.px.base.BaseActivity
import com.garritor.px.databinding.ActivityPrivacyBinding
import com.garritor.px.ui.web.WebActivity
import com.garritor.px.ui.welcome.WelcomeActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.PrivacyPolicyDialog
import app.network.ApiConstants
import app.session.CommonConfig

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {

    override fun initView() {
        // Consent is saved before analytics is enabled and before leaving, so later screens can
        // read the saved flag through CommonConfig.
        PrivacyPolicyDialog(this).show(
            onAgreeAll = {
                // 用户同意隐私政策
                CommonConfig.setAgreePrivacy(true)

                AnalyticsReporter.enableSDK()


                startActivity(Intent(this, WelcomeActivity::class.java))
                finish()
            },
            onExit = {
                //退出应用
                AppUtils.exitApp()
            },
            onPrivacyPolicyClick = {
                WebActivity.launch(this, ApiConstants.USER_AGREEMENT)
            },
            onUserAgreementClick = {
                WebActivity.launch(this, ApiConstants.USER_AGREEMENT)
            }
        )
    }

    override fun initData() {


    }

    override fun initListener() {
    }


}
