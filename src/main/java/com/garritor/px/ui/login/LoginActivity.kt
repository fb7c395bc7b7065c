/*
 * Handles phone and password login with a selectable area code. A common-text request creates the
 * area-code popup and may replace the area code seeded from the layout; that value, or a later
 * popup choice, is held in zoneCode and sent with the login request. The login button is enabled
 * only while both trimmed fields have at least eight characters. After a successful login, the
 * code checks whether the user's teacher files exist. If they do not, it opens teacher selection.
 * If they do, it loads the teacher info, saves the session, opens the main screen, and closes this
 * activity and NavigateActivity.
 */
package com.garritor.px.ui.login

import android.os.Bundle
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import app.dialog.ZoneCodePopup
import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.CommonConfig
import app.session.UserSession
import com.blankj.utilcode.util.ActivityUtils
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CommonBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.databinding.ActivityLoginBinding
import com.garritor.px.ui.ai.SelectAiTeacherActivity
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.TeacherInfoManager
import com.garritor.px.utils.dp2px
import com.garritor.px.utils.launchWhatsapp
import com.garritor.px.utils.onClick
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.utils.showToast

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    override fun getViewBinding(): ActivityLoginBinding =
        ActivityLoginBinding.inflate(layoutInflater)

    /**
     * Stays null until the common-text request succeeds with data; until then showZoneCodePopup
     * does nothing.
     */
    private var zoneCodePopup: ZoneCodePopup? = null
    /**
     * Whether the password is shown as plain text; mirrored in the selected state of
     * ivPasswordGone.
     */
    private var passwordVisible = false
    private var zoneCode: String? = ""

    override fun initData() {
        ApiRequests.commonText(this, object : ResponseObserver<CommonBean>(){
            override fun onSuccess(body: BaseBean<CommonBean>) {
                // With no data, the popup is never created and the seeded zone code stays in use.
                val data = body.data ?: return
                // also runs only when zone_code is present; otherwise the seeded zoneCode and the
                // area-code text are kept.
                data.default_zone_code?.zone_code?.also {
                    zoneCode = it
                    binding.tvAreaCode.text = zoneCode
                }
                zoneCodePopup = ZoneCodePopup(this@LoginActivity,data.zone_codes){
                    updateZoneCode(it)
                }
                zoneCodePopup?.setOnDismissListener {
                    // Clears the arrow's selected state that showZoneCodePopup set when opening.
                    binding.ivSelectZoneCode.isSelected = false
                }
            }

            // A failure is ignored: the seeded zone code remains and the popup cannot be opened.
            override fun onFailure(
                code: String?,
                message: String?
            ) {
            }

        })
    }

    override fun initView() {
        setTranslateStatusBar(true)
        // Seeds zoneCode from the layout text so login has a value before the common-text response
        // arrives. A successful response that carries a default zone code overwrites it.
        zoneCode = binding.tvAreaCode.text.toString().trim()
        // Sets the button state for whatever text the fields hold at start.
        refreshLoginButton()
    }
    override fun onResume() {
        super.onResume()
        AnalyticsReporter.expose("登录页")
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.llZoneCode.onClick {
            showZoneCodePopup()
        }
        binding.ivPasswordGone.onClick {
            // Toggling is ignored while the trimmed password is empty.
            if (binding.etPassword.text.toString().trim().isEmpty()) return@onClick
            if (passwordVisible) {
                passwordVisible = false
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                passwordVisible = true
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            binding.ivPasswordGone.isSelected = passwordVisible
        }

        binding.tvForgotPassword.onClick {
            AnalyticsReporter.clickBtn("登录页", null, "忘记密码")
            val config = CommonConfig
            val phone = config.phone()
            val message = config.forgetPassword()
            // Passes the configured phone and forgot-password message to launchWhatsapp.
            launchWhatsapp(this,phone,message)
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshLoginButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshLoginButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tvLogin.onClick {
            // Guards against a click reaching a disabled button.
            if (!binding.tvLogin.isEnabled) return@onClick
            login()
            AnalyticsReporter.clickBtn("登录页", null, "登录")
        }
        // If the popup does not exist yet, the safe call skips this; the same listener is also set
        // when the popup is created in initData.
        zoneCodePopup?.setOnDismissListener {
            binding.ivSelectZoneCode.isSelected = false
        }
    }

    private fun login(){
        // Phone and password are trimmed, so leading and trailing spaces are never sent.
        val areaCode = zoneCode
        val phone = binding.etPhone.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        // Every exit below dismisses this dialog: null data, missing teacher files, the
        // teacher-info callback, and failure.
        loadDialog.show()
        ApiRequests.loginRequest(
            this,
            areaCode,
            phone,
            password,
            object : ResponseObserver<UserInfoBean>(){
                override fun onSuccess(body: BaseBean<UserInfoBean>) {
                    val user = body.data ?: run {
                        loadDialog.dismiss()
                        return
                    }
                    val fileExists = SceneFileManager.isTeacherAllFilesExists(user.timbreId)
                    // With files missing, the user goes to teacher selection carrying the
                    // UserInfoBean; the session is not saved here and this activity stays open.
                    if (!fileExists) {
                        loadDialog.dismiss()
                        val bundle = Bundle()
                        bundle.putSerializable("userInfo", user)
                        val intent = Intent(this@LoginActivity, SelectAiTeacherActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        return
                    }
                    // The callback receives the loaded teacher info as it.
                    TeacherInfoManager.getAndSaveTeacherInfo(this@LoginActivity, user.timbreId!!) {
                        loadDialog.dismiss()
                        val userSession = UserSession
                        // On the first login only, the three version fields are reset to 1 and
                        // saved before the first-login flag is cleared.
                        if (userSession.isFirstLogin()) {
                            it!!.vselfVersion = 1
                            it.vspeakVersionPag = 1
                            it.vsilenceVersionPag = 1
                            TeacherInfoManager.save(it)
                            userSession.setNotFirstLogin()
                        }
                        userSession.saveUserLoginInfo(user)
                        MainActivity.launch(this@LoginActivity, "KEY_LAUNCH_VALUE_LOGIN")
                        // Closes NavigateActivity as well as this screen, so neither remains
                        // behind the main screen.
                        ActivityUtils.finishActivity(NavigateActivity::class.java)
                        finish()
                    }
                }
                override fun onFailure(
                    code: String?,
                    message: String?
                ) {
                    loadDialog.dismiss()
                    // A failure without a message only closes the dialog, with no toast.
                    if (message == null) return
                    message.showToast()
                }
            }
        )
    }

    /**
     * The parameter shadows the property, hence this.zoneCode.
     */
    private fun updateZoneCode(zoneCode: String) {
        this.zoneCode = zoneCode
        binding.tvAreaCode.text = zoneCode
    }

    private fun showZoneCodePopup() {
        val popup = zoneCodePopup ?: return
        if (popup.isShowing) return
        // Drops the popup below the area-code row, shifted 16 dp horizontally.
        popup.showAsDropDown(
            /* anchor = */ binding.llZoneCode,
            /* xoff   = */ dp2px(16),
            /* yoff   = */ 0,
            /* gravity = */ Gravity.BOTTOM
        )
        // Marks the arrow as selected while the popup is open.
        binding.ivSelectZoneCode.isSelected = true
    }

    private fun refreshLoginButton() {
        // Example: the phone " 1234567 " trims to 7 characters, so the button is disabled at alpha
        // 0.5; 8 or more characters in both fields enables it at full alpha.
        val isValid = binding.etPhone.text.toString().trim().length >= 8 &&
                binding.etPassword.text.toString().trim().length >= 8
        binding.tvLogin.isEnabled = isValid
        binding.tvLogin.alpha = if (isValid) 1f else 0.5f
    }

    companion object{
        /**
         * Starts LoginActivity, copying any given bundle into the intent's extras.
         */
        fun launch(mContext: Context, bundle: Bundle? = null){
            val intent = Intent(mContext, LoginActivity::class.java)
            if (bundle != null){
                intent.putExtras(bundle)
            }
            mContext.startActivity(intent)
        }
    }
}
