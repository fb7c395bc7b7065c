/*
 * Hosts the main screen, where a bottom tab bar switches among four fragments held in a fixed
 * list, and currentIndex tracks which one FragmentSwitcher is showing. At startup, initData fires
 * the version, user-info, daily-card and install-referrer requests, and each response is handled
 * by its own ResponseObserver callback. initView shows the first tab and asks about notifications
 * once. Each onStart reloads config and pre-downloads its audio for a logged-in user, and each
 * onResume reads saved clip text and reruns the environment check. Launch extras arriving in
 * onNewIntent reset the bar to the first tab after login or logout.
 */
package com.garritor.px.ui.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dialog.TeacherAvatarDialog
import app.dialog.TwoButtonDialog
import app.lab.LabFragment
import app.network.ApiRequests
import app.network.ResponseObserver
import app.person.PersonFragment
import app.session.CommonConfig
import app.session.UserSession
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.AppVersionBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ConfigBean
import com.garritor.px.data.TodayCookieBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.databinding.ActivityMainBinding
import com.garritor.px.ui.ai.AiHomeFragment
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.getClipTextFromSP
import com.garritor.px.utils.ConfigLoader
import com.garritor.px.utils.EnvironmentChecker
import com.garritor.px.utils.EverydayPopupStore
import com.garritor.px.utils.FragmentSwitcher
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.ReferrerTracker
import com.garritor.px.utils.SpeechEvaluateManager
import mine.MineFragment
import listener.BottomMenuListener
import kotlin.system.exitProcess

/**
 * Acts as its own bottom-bar listener, so each tapped position arrives in onMenuClick and is used
 * directly as an index into fragments.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), BottomMenuListener {

    companion object Launcher {
        /**
         * Stores mode under KEY_LAUNCH. If the intent reaches onNewIntent, the empty default
         * matches neither case there, so the current tab is left alone.
         */
        fun launch(mContext: Context, mode: String = "") {
            mContext.startActivity(Intent(mContext, MainActivity::class.java).putExtra("KEY_LAUNCH", mode))
        }
    }
    /**
     * Position of the visible tab. onMenuClick compares against it to skip re-showing the same
     * fragment, so it must stay in step with what FragmentSwitcher displays.
     */
    internal var currentIndex = 0
    /**
     * Order matters: indexes 0 to 3 must match the bottom bar's positions, because onMenuClick and
     * onNewIntent index this list directly, and a position outside 0..3 would throw.
     */
    internal val fragments = mutableListOf<BaseFragment<*, *, *>>(AiHomeFragment(), LabFragment(), PersonFragment(), MineFragment())
    /**
     * Created lazily, so supportFragmentManager is first read when showFragment runs in initView
     * rather than during construction.
     */
    private val fragmentSwitcher by lazy {
        FragmentSwitcher(supportFragmentManager, R.id.fragmentContainer)
    }
    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires; the answer goes to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * Each request runs independently, so the responses can arrive in any order. The daily card is
     * requested only when EverydayPopupStore allows it for this context.
     */
    override fun initData() {
        getCnAppVersion()
        fetchUserInfo()
        if (EverydayPopupStore.shouldShowPopup(this@MainActivity)) {
            getTodayCookie()
        }
        ReferrerTracker(this).checkAndFetchReferrer(InstallReferrerCallback())
    }

    /**
     * A denial opens a dialog leading to settings. Either way the outcome is reported as
     * notification_first_auth, with 1 for granted and 0 for denied.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            showNotificationDeniedDialog()
        }
        val jsonObject = JsonObject().apply {
            addProperty("notification_first_auth", if (isGranted) "1" else "0")
        }
        AnalyticsReporter.clickBtn("主页", "通知权限", ext = jsonObject.toString())
    }

    /**
     * On Android 13 and above, notifications need the runtime POST_NOTIFICATIONS grant: an
     * existing grant is reported as 1 without any prompt, and otherwise the system request is
     * launched. Below that there is no runtime permission, so the code only checks whether
     * notifications are turned off and, if so, shows a settings dialog.
     */
    internal fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    val jsonObject = JsonObject().apply {
                        addProperty("notification_first_auth", "1")
                    }
                    AnalyticsReporter.clickBtn("主页", "通知权限", ext = jsonObject.toString())
                }
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                else -> {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            val manager = NotificationManagerCompat.from(this)
            if (!manager.areNotificationsEnabled()) {
                showNotificationDisabledDialog()
            }
        }
    }

    /**
     * Runs on every resume, so the warning can appear whenever the activity returns to the
     * foreground.
     */
    private fun checkEnvironmentSafety() {
        val checker = EnvironmentChecker(this)
        if (checker.isEnvironmentUnsafe()) {
            showSecurityWarning()
        }
    }

    /**
     * Stores the returned user info in UserSession; null data or a failed request leaves the
     * session as it was.
     */
    private class UserInfoCallback : ResponseObserver<UserInfoBean>() {
        override fun onSuccess(body: BaseBean<UserInfoBean>) {
            body.data?.let {
                UserSession.refreshUserInfo(it) }
        }

        override fun onFailure(errorCode: String?, errorMessage: String?) {
        }
    }

    /**
     * Reports only a non-empty source; the campaign value is not used.
     */
    private class InstallReferrerCallback : ReferrerTracker.ReferrerCallback {
        override fun onReferrerFound(source: String?, campaign: String?) {
            if (!source.isNullOrEmpty()) {
                AnalyticsReporter.expose("安装推荐人", source)
            }
        }
    }

    internal fun fetchUserInfo() {
        ApiRequests.userInfo(this, UserInfoCallback())
    }

    /**
     * Shows tab 0 to match the initial currentIndex of 0. The permission check runs only while
     * CommonConfig still reports the first time, and the flag is cleared right after, so later
     * runs skip it whatever the user answered.
     */
    override fun initView() {
        showFragment(fragments[0])
        setupPlaceholder()
        if (CommonConfig.isFirstNotification()) {
            checkNotificationPermission()
            CommonConfig.setNotFirstNotification()
        }
    }

    internal fun showFragment(fragment: Fragment) {
        fragmentSwitcher.switchFragment(fragment)
    }

    /**
     * The dialog is marked not cancelable, and its single button finishes the activity and then
     * ends the whole process with status 0.
     */
    internal fun showSecurityWarning() {
        AlertDialog.Builder(this)
            .setTitle("安全警告")
            .setMessage("检测到不安全的网络环境或应用被篡改，无法继续运行。")
            .setCancelable(false)
            .setPositiveButton("退出") { _, _ ->
                finish()
                exitProcess(0)
            }
            .show()
    }

    /**
     * Opens the system's per-app notification settings, naming this package in the extra so that
     * app's page is shown.
     */
    internal fun openNotificationSettings() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        startActivity(intent)
    }

    /**
     * Shown below Android 13 when notifications are turned off for the app; the right button opens
     * the app's notification settings.
     */
    internal fun showNotificationDisabledDialog() {
        TwoButtonDialog(this)
            .setTitle(getString(R.string.notification_permission_disabled_message))
            .setCanceledOnTouchOut(false)
            .setCancel(false)
            .setLeftBtn(getString(R.string.cancel)) { dialog ->
                dialog.dismiss()
            }
            .setRightBtn(getString(R.string.go_to_settings)) {
                openNotificationSettings()
            }
            .show()
    }

    /**
     * Shown after the runtime request is denied; its right button leads to the same settings page
     * as the disabled-notifications dialog.
     */
    internal fun showNotificationDeniedDialog() {
        TwoButtonDialog(this)
            .setTitle(getString(R.string.notification_permission_denied_message))
            .setCanceledOnTouchOut(false)
            .setCancel(false)
            .setLeftBtn(getString(R.string.cancel)) { dialog ->
                dialog.dismiss()
            }
            .setRightBtn(getString(R.string.go_to_settings)) {
                openNotificationSettings()
            }
            .show()
    }

    override fun initListener() {
        binding.bottomPageTab.setOnBottomClickListener(this, this)
    }

    internal fun setupPlaceholder() {}

    internal var backToast: Toast? = null
    /**
     * Time in milliseconds of the last back press. It starts at 0, so the first press always shows
     * the prompt.
     */
    internal var lastBackPressTime: Long = 0

    /**
     * Two presses within 2000 ms perform the default back action. For example, presses at 10000
     * and 11500 differ by 1500, so the second one goes back; presses at 10000 and 12500 differ by
     * 2500, so the second only shows the prompt again. The time is updated on every press,
     * whichever branch runs.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime < 2000) {
            backToast?.cancel() // 取消早前显示的Toast
            super.onBackPressed() // 执行默认返回功能（通常是退出应用）
        } else {
            backToast = Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT)
            backToast?.show()
        }
        lastBackPressTime = currentTime
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared speech evaluation instance obtained for this activity when it is
        // destroyed.
        SpeechEvaluateManager.getInstance(this).destroy()
    }

    /**
     * Tapping the visible tab does nothing. Otherwise the index is recorded before the fragment at
     * that position is shown.
     */
    override fun onMenuClick(position: Int) {
        if (currentIndex == position) return
        currentIndex = position
        showFragment(fragments[position])
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // Only the two known modes act, and any other or missing extra is ignored. Exceptions
            // thrown while switching tabs are caught and printed.
            when (intent.getStringExtra("KEY_LAUNCH")) {
                "KEY_LAUNCH_VALUE_LOGIN" -> {
                    binding.bottomPageTab.setSelect(0)
                    // This shows the first fragment even if it is already current, and records
                    // tab 0 as the current tab.
                    currentIndex = 0
                    showFragment(fragments[0])
                }
                "KEY_LAUNCH_VALUE_LOGOUT" -> {
                    // Goes through onMenuClick, which does nothing when tab 0 is already current.
                    binding.bottomPageTab.setSelect(0)
                    onMenuClick(0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Both steps repeat on every return to the foreground, not only on first launch.
     */
    override fun onResume() {
        super.onResume()
        getClipTextFromSP(this)
        checkEnvironmentSafety()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Instance state is deliberately not saved.
    }

    private class ConfigCallback(
        private val callBack: (ConfigBean?) -> Unit
    ) : ResponseObserver<ConfigBean>() {
        override fun onSuccess(body: BaseBean<ConfigBean>) {
            body.data.let { configBean ->
                callBack(configBean)
            }
        }

        override fun onRefreshToken() {}

        override fun onFailure(errorCode: String?, errorMessage: String?) {
        }
    }

    /**
     * Runs on every start, and only for a logged-in user. The config entry is loaded with the
     * current language code, and the config response feeds the audio pre-download.
     */
    override fun onStart() {
        super.onStart()
        if (UserSession.isLoggedIn()) {
            ConfigLoader.getEntry(this, mutableMapOf("lang" to LanguageManager.languageCode))
            getConfig { configBean ->
                downloadConfigAudios(configBean)
            }
        }
    }

    /**
     * When the server reports a new version, a dialog offers the store page for the fixed package.
     * The inverse of forceUpdate is passed to setCancel.
     */
    fun getAppVersion() {
        ApiRequests.qryAppVersion(this, object : ResponseObserver<AppVersionBean>() {
            override fun onSuccess(body: BaseBean<AppVersionBean>) {
                body.data?.let { version ->
                    if (version.hasNewVersion) {
                        TeacherAvatarDialog(this@MainActivity, version.forceUpdate)
                            .setTitle(version.title)
                            .setDesc(version.addFunction)
                            .setConfirmBtn(version.buttonText) { dialog ->
                                openAppInGooglePlay("com.garritor.px")
                            }
                            .setCanceledOnTouchOut(false)
                            .setCancel(!version.forceUpdate).show()
                    }
                }
            }
            override fun onFailure(errorCode: String?, errorMessage: String?) {
            }
        })
    }

    /**
     * Tries the Play Store app first, using a market URI pinned to its package. If no activity
     * handles that, the web page for the same id is opened instead.
     */
    fun openAppInGooglePlay(packageName: String) {
        try {
            val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=$packageName")
                setPackage("com.android.vending")
            }
            startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            startActivity(webIntent)
        }
    }

    /**
     * Same flow as getAppVersion, but the confirm button opens a fixed web download page instead
     * of the store. This is the version check that initData calls.
     */
    fun getCnAppVersion() {
        ApiRequests.qryCnAppVersion(this, object : ResponseObserver<AppVersionBean>() {
            override fun onSuccess(body: BaseBean<AppVersionBean>) {
                body.data?.let { version ->
                    if (version.hasNewVersion) {
                        TeacherAvatarDialog(this@MainActivity, version.forceUpdate)
                            .setTitle(version.title)
                            .setDesc(version.addFunction)
                            .setConfirmBtn(version.buttonText) { dialog ->
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("https://www.pgyer.com/aicn")
                                }
                                this@MainActivity.startActivity(intent)
                            }
                            .setCanceledOnTouchOut(false)
                            .setCancel(!version.forceUpdate).show()
                    }
                }
            }
            override fun onFailure(errorCode: String?, errorMessage: String?) {
            }
        })
    }

    /**
     * Wraps the caller's lambda in ConfigCallback, which passes on the response data. Failure and
     * token refresh do nothing, so the lambda is not called in those cases.
     */
    fun getConfig(callBack: (configBean: ConfigBean?)->Unit) {
        ApiRequests.qryConfig(this, ConfigCallback(callBack))
    }

    /**
     * An inner class because it needs binding and the activity to show the daily card; nothing is
     * shown when data is null.
     */
    private inner class TodayCookieCallback : ResponseObserver<TodayCookieBean>() {
        override fun onSuccess(body: BaseBean<TodayCookieBean>) {
            body.data?.also {
                binding.everydayView.showCard(this@MainActivity, it)
            }
        }

        override fun onRefreshToken() {}

        override fun onFailure(errorCode: String?, errorMessage: String?) {}
    }

    fun getTodayCookie() {
        ApiRequests.todayCookie(this, TodayCookieCallback())
    }

    /**
     * Collects up to two audio URLs, for camera auth and continue learning, skipping any null
     * along the chain. With a null bean the list is empty but is still passed to AudioPlayer.
     */
    private fun downloadConfigAudios(bean: ConfigBean?) {
        val audioUrls = ArrayList<String>().apply {
            bean?.timbreInteract?.cameraAuth?.audioUrl
                ?.let { add(it) }
            bean?.timbreInteract?.continueLearning?.audioUrl
                ?.let { add(it) }
        }
        AudioPlayer.silentDownloadAudios(audioUrls)
    }

}
