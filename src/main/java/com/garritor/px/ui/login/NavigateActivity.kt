/*
 * Entry screen shown before sign-in: it loops a muted background video, blocks login, registration
 * and social sign-in until the service agreement box is ticked, and routes the user onward. The
 * player is built in beforeCreateView, started and attached in initView, and released in
 * onDestroy. A Google result arrives as a local broadcast, which the receiver registered in
 * initListener turns into a third-party login request. The server reply either sends the user to
 * registration or, on login, on to teacher selection or the main screen, depending on whether the
 * teacher's files are already on the device.
 */
package com.garritor.px.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CommonBean
import com.garritor.px.data.RegistParamBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.databinding.ActivityNavigateBinding
import com.garritor.px.ui.ai.SelectAiTeacherActivity
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.ui.web.WebActivity
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.TeacherInfoManager
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.FirstFrameExtractor
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.open
import com.garritor.px.utils.saveClipTextOfSP
import com.garritor.px.utils.reStartActivity
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.utils.resourceString
import com.garritor.px.utils.onClick
import com.garritor.px.utils.shake

import app.dialog.SwitchLanguageDialog
import app.session.CommonConfig
import app.session.UserSession

import app.network.ApiConstants
import app.network.ApiRequests
import app.network.ResponseObserver

import span.SpannableBuilder
import constants.AppConstants

class NavigateActivity : BaseActivity<ActivityNavigateBinding>() {

    /**
     * Page label passed to every AnalyticsReporter call here, both the exposure in onResume and
     * each button click.
     */
    private val pageName = "分流页"
    private var player: ExoPlayer? = null
    /**
     * Unregistered only in onDestroy, so a broadcast can still arrive while the activity is
     * finishing; the guard drops it then.
     */
    private val thirdLoginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (isDestroyed || isFinishing) return
            when (intent?.action) {
                "com.ui.ACTION_THIRD_LOGIN_GOOGLE" -> {
                    // The safe cast yields null when the extra is missing or of another type, and
                    // the broadcast is then ignored.
                    val account = intent.getParcelableExtra<Parcelable?>("account") as? GoogleSignInAccount
                    if (account != null) {
                        val id = account.id
                        val idToken = account.idToken
                        loginWithGoogle(id, idToken)
                    }
                }

                "com.ui.ACTION_THIRD_LOGIN_FAIL" -> {
                    App.showShort("Error")
                }
            }
        }
    }

    /**
     * Failures are ignored; only a non-null data payload is stored through
     * CommonConfig.saveCommon.
     */
    class LoginCommonCallback : ResponseObserver<CommonBean>() {
        override fun onFailure(code: String?, message: String?) {}

        override fun onSuccess(body: BaseBean<CommonBean>) {
            val data = body.data
            if (data != null) {
                CommonConfig.saveCommon(data)
            }
        }
    }

    /**
     * Loops the single raw clip with volume 0; the listener hides the cover image on STATE_READY,
     * so the still frame shows until real frames can render.
     */
    private fun initVideo() {
        player = ExoPlayer.Builder(this).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        binding.ivCover.setVisibility(View.GONE)
                    }
                }
            })
        }
        val videoUri = Uri.parse("android.resource://${packageName}/${R.raw.video_nav}")
        val mediaItem = MediaItem.fromUri(videoUri)
        player?.setMediaItem(mediaItem)
        player?.prepare()
    }

    /**
     * initView calls play on the player and attaches it to playerView; with a null player, the
     * safe call skips playback and the view gets no player.
     */
    override fun beforeCreateView() {
        super.beforeCreateView()
        initVideo()
    }

    override fun initData() {
        loadCommonText()
    }

    override fun initView() {
        setTranslateStatusBar(true)
        val social = binding.social
        social.initWithLifecycleOwner(this)
        // The lambda's Boolean goes back to the social view: false while the agreement box is
        // unticked, after shaking the row and showing a hint. Codes 1 and 2 only choose the
        // analytics label.
        social.agreeProtocolCallback = setAgreeProtocolCallback@{ account ->
            when (account) {
                1 -> AnalyticsReporter.clickBtn(pageName, null, "Google", null, null)
                2 -> AnalyticsReporter.clickBtn(pageName, null, "TikTok", null, null)
            }
            // 协议未勾选，震动
            if (!binding.cbCheck.isChecked) {
                binding.llCheckServiceAgreement.shake()
                App.showShort(getString(R.string.tick_service_agreement))
                return@setAgreeProtocolCallback false
            }
            return@setAgreeProtocolCallback true
        }
        // The cover uses the first frame of the same raw video, so the hand-off to playback on
        // STATE_READY shows no visible jump.
        binding.ivCover.setImageBitmap(FirstFrameExtractor.INSTANCE.getFirstFrameFromRaw(R.raw.video_nav))
        player?.play() // initView里播
        binding.playerView.player = player
        binding.tvSwitchLanguage.text = LanguageManager.languageDisplayName
        // 我已阅读并同意《服务协议》
        SpannableBuilder.setText(resourceString(R.string.service_agreement_read))
            .textColor(Color.parseColor("#ffffff"))
            .append(resourceString(R.string.service_agreement))
            .textColor(Color.parseColor("#ffffff"))
            .onClick({
                // Tapping the agreement text opens ApiConstants.USER_AGREEMENT in WebActivity.
                WebActivity.launch(this, ApiConstants.USER_AGREEMENT)
            }, false)
            .into(binding.tvServiceAgreement)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initListener; clearing player afterwards turns any later
        // safe call into a no-op.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(thirdLoginReceiver)
        player?.release()
        player = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the login or register screen reports the page
        // again.
        AnalyticsReporter.expose(pageName)
    }

    override fun initListener() {
        // Login and register use the same agreement gate as the social callback; analytics is sent
        // only after navigation starts.
        binding.tvLogin.setOnClickListener {
            if (!binding.cbCheck.isChecked) {
                binding.llCheckServiceAgreement.shake()
                App.showShort(getString(R.string.tick_service_agreement))
                return@setOnClickListener
            }
            startActivity(Intent(this, LoginActivity::class.java))
            AnalyticsReporter.clickBtn(pageName, null, "登录", null, null)
        }
        binding.tvRegist.setOnClickListener {
            if (!binding.cbCheck.isChecked) {
                binding.llCheckServiceAgreement.shake()
                App.showShort(getString(R.string.tick_service_agreement))
                return@setOnClickListener
            }
            startActivity(Intent(this, RegistActivity::class.java))
            AnalyticsReporter.clickBtn(pageName, null, "注册", null, null)
        }
        // 切换语言
        binding.tvSwitchLanguage.onClick {
            // The dialog's callback restarts the activity, so the screen is rebuilt after a
            // language choice.
            SwitchLanguageDialog(this) {
                restartForLanguage()
            }.open()
        }
        // Local broadcasts stay inside the app process; the receiver must stay registered until
        // onDestroy for the Google result to arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(thirdLoginReceiver, IntentFilter().apply {
            addAction("com.ui.ACTION_THIRD_LOGIN_GOOGLE")
            addAction("com.ui.ACTION_THIRD_LOGIN_TIKTOK")
            addAction("com.ui.ACTION_THIRD_LOGIN_FAIL")
        })
    }

    private fun loadCommonText() {
        ApiRequests.commonText(this, LoginCommonCallback())
    }

    /**
     * Only thirdType and the account id are sent; idToken is held in the closure for the
     * registration branch. loadDialog is dismissed first in both callbacks.
     */
    private fun loginWithGoogle(id: String?, idToken: String?) {
        loadDialog.show()
        val params = mapOf(
            "thirdType" to "google",
            "thirdUid" to id,
        )
        ApiRequests.tdLogin(this, params, object : ResponseObserver<UserInfoBean>() {
            override fun onFailure(code: String?, message: String?) {
                loadDialog.dismiss()
                App.showShort(message)
            }

            override fun onSuccess(body: BaseBean<UserInfoBean>) {
                loadDialog.dismiss()
                // A reply with no data body leaves the user on this screen with no message.
                val data = body.data ?: return
                // Example: shouldRegister true starts RegistStartAnimActivity with a
                // RegistParamBean of thirdType "google" and code = idToken under
                // KEY_REGIST_PARAMS. False or null counts as an existing account.
                if (data.shouldRegister == true) {
                    val bundle = Bundle()
                    val bean = RegistParamBean()
                    bean.thirdType = "google"
                    bean.code = idToken
                    bundle.putSerializable("KEY_REGIST_PARAMS", bean)
                    val intent = Intent(this@NavigateActivity, RegistStartAnimActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    onLoginSuccess(data)
                }
            }
        })
    }

    private fun restartForLanguage() {
        // Stores CLIPBOARD_NAV through saveClipTextOfSP before reStartActivity rebuilds this
        // screen.
        AppConstants.CLIPBOARD_NAV.saveClipTextOfSP(this)
        reStartActivity()
    }

    private fun onLoginSuccess(userInfo: UserInfoBean) {
        // If any file for the user's timbreId is missing, userInfo is passed to
        // SelectAiTeacherActivity and this activity stays open, with login info not yet saved.
        if (!SceneFileManager.isTeacherAllFilesExists(userInfo.timbreId)) {
            // 没下载所有文件
            loadDialog.dismiss()
            val bundle = Bundle()
            bundle.putSerializable("userInfo", userInfo)
            val intent = Intent(this, SelectAiTeacherActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            // 下载了所有文件
            TeacherInfoManager.getAndSaveTeacherInfo(this, userInfo.timbreId!!
            ) { teacherBean ->
                loadDialog.dismiss()
                // Only on the first login are the three version fields reset and the teacher
                // cached, and the flag is then cleared so later logins skip this.
                if (UserSession.isFirstLogin()) {
                    teacherBean!!.vselfVersion = 1 // 初始化为1
                    teacherBean.vspeakVersionPag = 1 // 初始化为1
                    teacherBean.vsilenceVersionPag = 1 // 初始化为1
                    TeacherInfoManager.save(teacherBean)//缓存
                    UserSession.setNotFirstLogin()
                }
                // Login info is saved before MainActivity starts, and finish removes this screen
                // from the back stack.
                UserSession.saveUserLoginInfo(userInfo)
                MainActivity.launch(this)
                finish()
            }
        }
    }

    companion object launcher {
        /**
         * Any bundle given is copied into the intent as extras; with null, the activity starts
         * with no extras.
         */
        fun launch(mContext: Context, bundle: Bundle? = null) {
            val intent = Intent(mContext, NavigateActivity::class.java).apply {
                bundle?.let { putExtras(it) }
            }
            mContext.startActivity(intent)
        }
    }
}
