/*
 * Runs the app's launch screen. It installs the splash screen, and if the privacy agreement has
 * not been accepted it sends the user to PrivacyActivity and stops there. Otherwise it reports a
 * launch exposure and routes to exactly one of the guide, login navigation or main screen,
 * finishing itself. After routing, it requests common text data and stores the result in
 * CommonConfig for later screens.
 */
package com.garritor.px.ui.welcome

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.CommonConfig
import app.session.UserSession
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CommonBean
import com.garritor.px.ui.PrivacyActivity
import com.garritor.px.ui.login.NavigateActivity
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ImmersionHelper
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 闪屏页
 */
class WelcomeActivity : RxAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // installSplashScreen has to run before super.onCreate. Exceptions are caught so that
            // a splash failure does not block app start.
            installSplashScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)

        // 检查隐私协议
        if (!CommonConfig.isAgreePrivacy()) {
            // Returning before setContentView means no layout, analytics or routing happen until
            // privacy has been accepted.
            startActivity(Intent(this, PrivacyActivity::class.java))
            finish()
            return
        }


        setContentView(R.layout.activity_welcome)
        ImmersionHelper.applyTopImmersionOnly(this)
        initView()
        initData()
    }

    fun initData() {
        AnalyticsReporter.trackAppInstall()
        initFlow()
    }

    fun initView() {
        // A null intent or a missing extra both count as a normal launch.
        val isFromNotification = intent?.getBooleanExtra("from_notification", false) ?: false
        if (isFromNotification) {
            val propertiesObject = JsonObject().apply {
                addProperty("from", "notification")
            }
            // A launch from a notification adds ext JSON {"from":"notification"} to the exposure
            // event. Any other launch sends the event without ext.
            AnalyticsReporter.expose("启动页", ext = propertiesObject.toString())
            return
        }
        AnalyticsReporter.expose("启动页")
    }


    fun initFlow() {
        // navigateNext finishes this activity in every branch before fetchCommonData runs. The
        // request is still sent, and its result only updates CommonConfig, not this UI.
        navigateNext()
        fetchCommonData()
    }

    fun navigateNext() {
        val session = UserSession
        // 判断是否需要显示引导页
        if (session.isShowGuide()) {
            GuideActivity.launch(this)
            finish()
        } else if (!session.isLoggedIn()) {
            NavigateActivity.launch(this)
            finish()
        } else {
            MainActivity.launch(this)
            finish()
        }
    }

    private fun fetchCommonData() {
        ApiRequests.commonText(null, object : ResponseObserver<CommonBean>() {
            override fun onRefreshToken() {
                // requestRefreshToken clears the stored session and restarts the app at
                // NavigateActivity.
                requestRefreshToken()
            }

            override fun onSuccess(body: BaseBean<CommonBean>) {
                // A null data field is ignored, and failures do nothing, so any previously saved
                // common config stays in place.
                body.data?.let {
                    CommonConfig.saveCommon(it)
                }
            }

            override fun onFailure(code: String?, message: String?) {
            }
        })
    }

}
