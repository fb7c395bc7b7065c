/*
 * A registration screen that loads intro text, a default zone code and a country list from a
 * common-text request, and checks the nickname, phone and password fields as the user types.
 * initData fills the area code and builds the country picker only after the request succeeds, so
 * the country row does nothing before then. A country picked in that dialog flows through
 * applyZoneCode into zoneCode and the labels. The register button runs validateForm, which stops
 * at the first field that fails and shows that field's error label. Switching language stores a
 * clipboard marker and restarts the activity.
 */
package com.garritor.px.ui.login

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.network.ApiConstants
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CommonBean
import com.garritor.px.data.ZoneCodesBean
import com.garritor.px.databinding.ActivityRegisterAccountBinding
import com.garritor.px.ui.web.WebActivity
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.onClick
import com.garritor.px.utils.open
import com.garritor.px.utils.reStartActivity
import com.garritor.px.utils.resourceString
import com.garritor.px.utils.saveClipTextOfSP
import constants.AppConstants
import app.dialog.CountryPickerDialog
import app.dialog.SwitchLanguageDialog
import span.SpannableBuilder

@Deprecated("废弃")
class RegisterAccountActivity : BaseActivity<ActivityRegisterAccountBinding>() {

    /**
     * Starts empty, is replaced by the server default, and becomes null if the response has no
     * default zone code; whatever it holds is shown in tvAreaCode.
     */
    private var zoneCode: String? = ""
    /**
     * Null until commonText succeeds, so onCountryClick does nothing before the data arrives.
     */
    private var countryDialog: CountryPickerDialog? = null
    private var checked = false
    /**
     * Keeps the layout's length-error text for the confirmation label, because validateForm can
     * replace that label with the mismatch message and the watcher and validateForm need to put
     * the length message back.
     */
    private var passwordAgainLengthError: CharSequence? = null

    companion object {

        fun launch(mContext: Context) {
            mContext.startActivity(Intent(mContext, RegisterAccountActivity::class.java))
        }

    }

    override fun statusBarColor(color: Int): Int = R.color.color_f0f5ff

    override fun getViewBinding() = ActivityRegisterAccountBinding.inflate(layoutInflater)

    override fun initData() {
        ApiRequests.commonText(this, object : ResponseObserver<CommonBean>() {
            override fun onFailure(code: String?, message: String?) {
            }

            override fun onSuccess(body: BaseBean<CommonBean>) {
                // When data is null nothing is set, so the area code stays as it was and no
                // country dialog is created.
                body.data?.let {
                    zoneCode = it.default_zone_code?.zone_code
                    binding.tvRegisterAccountOne.text = it.introduce_text
                    binding.tvRegisterAccountTwo.text = it.desc
                    binding.tvAreaCode.text = zoneCode
                    // The dialog's callback hands the chosen ZoneCodesBean to applyZoneCode.
                    countryDialog = CountryPickerDialog(this@RegisterAccountActivity, it.zone_codes) { data ->
                        applyZoneCode(data)
                    }
                }
            }

        })
    }

    override fun initView() {
        Analytics.report("进入_页面", "页面" to "注册页", "描述" to "进入注册页")
        binding.tvSwitchLanguage.text = LanguageManager.languageDisplayName
        // Builds the agreement line as grey lead-in text followed by blue agreement text, and only
        // the blue span opens the user agreement page.
        SpannableBuilder
            .setText(resourceString(R.string.service_agreement_read))
            .textColor(ContextCompat.getColor(this, R.color.color_383838))
            .append(resourceString(R.string.service_agreement))
            .textColor(ContextCompat.getColor(this, R.color.color_005eff))
            .onClick({ onAgreementClick(it) }, false)
            .into(binding.tvServiceAgreement)
    }


    override fun initListener() {
        //昵称
        binding.etUserName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Flags any character outside letters, digits, underscore and dot, but the length
                // test exempts an empty field, so "ab-c" shows the error while clearing the field
                // hides it.
                if ((s == null || !"[a-zA-Z0-9_.]+".toRegex().matches(s.toString())) && s?.length != 0) {
                    binding.etUserName.isSelected = true
                    binding.tvNicknameFormatError.visibility = View.VISIBLE
                    return
                }
                binding.etUserName.isSelected = false
                binding.tvNicknameFormatError.visibility = View.INVISIBLE
            }
        })

        binding.etPhone.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The field is marked for any length under 8, including empty, but the label shows
                // only for 1 to 7 characters, so an empty field is highlighted without a message.
                binding.etPhone.isSelected = (s?.length ?: 0) < 8
                binding.tvPhoneFormatError.visibility = if (s != null && s.length in 1..7) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.etPassword.isSelected = (s?.length ?: 0) < 8
                binding.tvPasswordFormatError.visibility = if (s != null && s.length in 1..7) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        })

        // Read here, before any listener or validateForm can change the label's text.
        passwordAgainLengthError = binding.tvPasswordAgainFormatError.text
        binding.etPasswordAgain.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                binding.etPasswordAgain.isSelected = (s?.length ?: 0) < 8
                // Puts the length message back after a mismatch message; for example, after a
                // mismatch, deleting down to 5 characters shows the length message again.
                if (s != null && s.length in 1..7) binding.tvPasswordAgainFormatError.text = passwordAgainLengthError
                binding.tvPasswordAgainFormatError.visibility = if (s != null && s.length in 1..7) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        })

        binding.llSwitchLanguage.onClick { onLanguageClick(it) }
        binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked -> onCheckChanged(buttonView, isChecked) }
        binding.tvLogin.onClick { onLoginClick(it) }
        binding.tvRegister.onClick { onRegisterClick(it) }
        binding.llSelectCountry.setOnClickListener { onCountryClick(it) }
    }


    private fun onLanguageClick(it: View?) {
        SwitchLanguageDialog(this, listener = {
            restartAfterClipboard()
        }).open()
    }

    /**
     * Only forwards to restartWithClipboard, which the language dialog's listener reaches through
     * this method.
     */
    private fun restartAfterClipboard() {
        restartWithClipboard()
    }

    private fun onCheckChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The tip shows while the box is unchecked and hides once it is checked.
        binding.tvCheckTips.visibility = if (isChecked) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        checked = isChecked
    }

    private fun onLoginClick(it: View?) {
        LoginActivity.launch(this)
        // Finishing here means Back from the login screen does not return to registration.
        finish()
    }

    private fun onRegisterClick(it: View?) {
        validateForm()
    }

    private fun onCountryClick(it: View?) {
        countryDialog?.show()
    }

    /**
     * Also hides the country error that validateForm may have shown.
     */
    private fun applyZoneCode(it: ZoneCodesBean) {
        zoneCode = it.zone_code
        binding.tvAreaCode.text = zoneCode
        binding.tvSelectCountry.text = it.country
        binding.tvCountryErr.visibility = View.INVISIBLE
    }

    /**
     * Checks run in a fixed order: nickname not empty, country chosen, then phone, password and
     * confirmation each at least 8 characters, then equality. Values are trimmed first, so "
     * 1234567  " fails with 7 characters even though the watcher counted 11. The nickname is
     * checked here only for emptiness, not against the watcher's character rule.
     */
    private fun validateForm() {
        val nickname = binding.etUserName.text?.toString()?.trim() ?: ""
        val phone = binding.etPhone.text?.toString()?.trim() ?: ""
        val password = binding.etPassword.text?.toString()?.trim() ?: ""
        val passwordAgain = binding.etPasswordAgain.text?.toString()?.trim() ?: ""

        if (nickname.isEmpty()) {
            binding.tvNicknameFormatError.visibility = View.VISIBLE
            return
        }
        // Reads the country label rather than zoneCode; initData never writes this label, only
        // applyZoneCode does.
        if (binding.tvSelectCountry.text.toString().trim().isEmpty()) {
            binding.tvCountryErr.visibility = View.VISIBLE
            return
        }
        if (phone.length < 8) {
            binding.tvPhoneFormatError.visibility = View.VISIBLE
            return
        }
        if (password.length < 8) {
            binding.tvPasswordFormatError.visibility = View.VISIBLE
            return
        }
        if (passwordAgain.length < 8) {
            binding.tvPasswordAgainFormatError.text = passwordAgainLengthError
            binding.tvPasswordAgainFormatError.visibility = View.VISIBLE
            return
        }
        // Reached only when both passwords have at least 8 characters; the label text is switched
        // to the filter_password message.
        if (password != passwordAgain) {
            binding.etPasswordAgain.isSelected = true
            binding.tvPasswordAgainFormatError.visibility = View.VISIBLE
            binding.tvPasswordAgainFormatError.text = resourceString(R.string.filter_password)
        }
    }

    private fun onAgreementClick(startView: View) {
        WebActivity.launch(this, ApiConstants.USER_AGREEMENT)
    }

    /**
     * The marker is saved through saveClipTextOfSP before reStartActivity runs.
     */
    private fun restartWithClipboard() {
        AppConstants.CLIPBOARD_REGISTER.saveClipTextOfSP(this)
        reStartActivity()
    }
}
