/*
 * Runs a sign-up screen that collects a zone code, phone number, password and password
 * confirmation, then asks the server whether the account already exists before moving on to
 * RegistStartAnimActivity. initData fetches the zone-code list and default code and builds the
 * selection popup; initView seeds zoneCode from the label and sets the Next button's first state.
 * Three text watchers re-run updateNextButton so Next stays enabled only while the inputs pass its
 * length and match checks. Tapping Next shows loadDialog and calls postCheckAccountExist. Its
 * callback dismisses the dialog, then either shows a toast or forwards the entered values as a
 * RegistParamBean.
 */
package com.garritor.px.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity

import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CommonBean
import com.garritor.px.data.RegistParamBean
import com.garritor.px.databinding.ActivityRegistBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.dp2px
import com.garritor.px.utils.onClick
import com.garritor.px.utils.setTranslateStatusBar

import app.dialog.ZoneCodePopup

import app.network.ApiRequests
import app.network.ResponseObserver

class RegistActivity : BaseActivity<ActivityRegistBinding>() {

    /**
     * Written from the label in initView, from the server default in initData and from each popup
     * choice in setZoneCode; both the existence check and RegistParamBean read it.
     */
    private var zoneCode: String? = "" //区号
    /**
     * Page name passed to the click analytics call.
     */
    private val title = "注册"
    /**
     * Tracks which transformation etPassword uses; the eye icon's selected state mirrors it.
     */
    private var passwordVisible = false //是否显示密码
    private var passwordAgainVisible = false //是否显示确认密码
    /**
     * Stays null until commonText succeeds, and showZoneCodePopup does nothing while it is null.
     */
    private var zoneCodePopup: ZoneCodePopup? = null

    override fun initData() {
        // On failure nothing is updated, so the popup is never built and the zone code cannot be
        // changed.
        ApiRequests.commonText(this, object : ResponseObserver<CommonBean>() {
            override fun onSuccess(body: BaseBean<CommonBean>) {
                body.data?.let {
                    // Keeps the current zone code when the response has no default zone code.
                    zoneCode = it.default_zone_code?.zone_code ?: zoneCode
                    binding.tvAreaCode.text = zoneCode
                    // Routing the choice through setZoneCode keeps the field and the label in
                    // step.
                    zoneCodePopup = ZoneCodePopup(this@RegistActivity, it.zone_codes) { code -> setZoneCode(code) }
                    // Clears the arrow's selected state that showZoneCodePopup set when opening.
                    zoneCodePopup?.setOnDismissListener {
                        binding.ivSelectZoneCode.isSelected = false
                    }
                }
            }

            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    override fun initView() {
        setTranslateStatusBar(true)
        // Until the server answers, the code shown in the layout is the one that would be sent.
        zoneCode = binding.tvAreaCode.text.toString().trim()
        // Sets the button's state before any typing, so it starts disabled and dimmed.
        updateNextButton()
        AnalyticsReporter.expose("注册页")
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        //选择电话区号
        binding.llZoneCode.onClick {
            showZoneCodePopup()
        }

        //显示密码
        binding.ivPasswordGone.onClick {
            // The toggle does nothing while the field is empty or only whitespace, so the icon and
            // mode stay unchanged.
            if (binding.etPassword.text.toString().trim().isNotEmpty()) {
                if (passwordVisible) {
                    passwordVisible = false
                    // PasswordTransformationMethod masks the text, and
                    // HideReturnsTransformationMethod shows it as plain text.
                    binding.etPassword.transformationMethod = android.text.method.PasswordTransformationMethod.getInstance()
                } else {
                    passwordVisible = true
                    binding.etPassword.transformationMethod = android.text.method.HideReturnsTransformationMethod.getInstance()
                }
                binding.ivPasswordGone.isSelected = passwordVisible
            }
        }

        //显示确认密码
        binding.ivPasswordAgainGone.onClick {
            if (binding.etPasswordAgain.text.toString().trim().isNotEmpty()) {
                if (passwordAgainVisible) {
                    passwordAgainVisible = false
                    binding.etPasswordAgain.transformationMethod = android.text.method.PasswordTransformationMethod.getInstance()
                } else {
                    passwordAgainVisible = true
                    binding.etPasswordAgain.transformationMethod = android.text.method.HideReturnsTransformationMethod.getInstance()
                }
                binding.ivPasswordAgainGone.isSelected = passwordAgainVisible
            }
        }

        //电话输入监听
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        //密码输入监听
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        //密码输入监听
        binding.etPasswordAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 下一个
        binding.tvNext.onClick {
            // The dialog is dismissed either in the callback below or in postCheckAccountExist's
            // onFailure.
            loadDialog.show()
            postCheckAccountExist {
                loadDialog.dismiss()
                // When the account exists, a toast is shown and the user stays on this screen.
                if (it) {
                    App.showShort(getString(R.string.text_zhyzc))
                    return@postCheckAccountExist
                }
                val bundle = Bundle()
                // Values are trimmed the same way as in updateNextButton, so the text that passed
                // the check is the text that gets sent.
                val params = RegistParamBean().apply {
                    zoneCode = this@RegistActivity.zoneCode
                    phone = binding.etPhone.text.toString().trim()
                    password = binding.etPassword.text.toString().trim()
                    passwordConfirm = binding.etPasswordAgain.text.toString().trim()
                }
                bundle.putSerializable("KEY_REGIST_PARAMS", params)
                val intent = Intent(this, RegistStartAnimActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // Reported on every tap, whatever the request's outcome.
            AnalyticsReporter.clickBtn(title, elementName = "继续")
        }

        zoneCodePopup?.setOnDismissListener {
            binding.ivSelectZoneCode.isSelected = false
        }
    }

    private fun updateNextButton() {
        val phone = binding.etPhone.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        val passwordConfirm = binding.etPasswordAgain.text.toString().trim()
        // For example, phone "12345678" with password "abcdefgh" passes if the confirmation is
        // also "abcdefgh", but fails with "abcdefg" (7 characters). Trimming means trailing spaces
        // neither count toward length nor break the match.
        val canNext = phone.length >= 8 && password.length >= 8 && passwordConfirm.length >= 8 && password == passwordConfirm
        binding.tvNext.isEnabled = canNext
        // A disabled button is drawn at half opacity.
        binding.tvNext.alpha = if (canNext) 1f else 0.5f
    }

    private fun setZoneCode(code: String) {
        zoneCode = code
        binding.tvAreaCode.text = code
    }

    private fun showZoneCodePopup() {
        zoneCodePopup?.let {
            // A popup that is already open is not shown again; it drops below llZoneCode shifted
            // 16dp and marks the arrow as open.
            if (!it.isShowing) {
                it.showAsDropDown(binding.llZoneCode, dp2px(16), 0, Gravity.BOTTOM)
                binding.ivSelectZoneCode.isSelected = true
            }
        }
    }

    /**
     * Calls callBack only from onSuccess when data is non-null.
     */
    fun postCheckAccountExist(callBack: (exist: Boolean) -> Unit) {
        val params = mapOf("zoneCode" to zoneCode, "phone" to binding.etPhone.text.toString().trim())
        ApiRequests.checkAccountExist(
            this,
            params,
            object : ResponseObserver<Boolean>() {
                override fun onRefreshToken() {}
                override fun onSuccess(body: BaseBean<Boolean>) {
                    body.data?.let { callBack(it) }
                }

                // The callback does not run on failure, so the dialog is dismissed here and the
                // server's message is shown.
                override fun onFailure(code: String?, msg: String?) {
                    loadDialog.dismiss()
                    App.showShort(msg)
                }

            }
        )
    }

    companion object {
        /**
         * Copies the optional bundle into the intent's extras before starting the screen.
         */
        fun launch(mContext: Context, bundle: Bundle? = null) {
            val intent = Intent(mContext, RegistActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            mContext.startActivity(intent)
        }
    }
}
