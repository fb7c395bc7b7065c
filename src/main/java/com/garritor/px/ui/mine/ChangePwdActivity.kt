/*
 * Lets a signed-in user change their password and then signs them out. Three text watchers mark
 * each field while it is shorter than eight characters, and submitPassword repeats that length
 * check and compares the two new entries before calling updatePassword. A successful update chains
 * into logout, whose own request clears the stored session, opens NavigateActivity and finishes
 * MainActivity and this screen, so the user must sign in again. Failures in either request only
 * toast the server message and leave the user on this screen.
 */
package com.garritor.px.ui.mine

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.EmptyBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.databinding.ActivityChangePwdBinding
import com.garritor.px.ui.login.NavigateActivity
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.utils.onClick
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.resourceString
import com.garritor.px.utils.showToast
import app.network.ResponseObserver
import app.network.ApiRequests.logoutRequest
import app.network.ApiRequests.updatePassword
import app.session.UserSession

class ChangePwdActivity : BaseActivity<ActivityChangePwdBinding>() {

    companion object Launcher {
        fun launch(mContext: Context) {
            mContext.startActivity(Intent(mContext, ChangePwdActivity::class.java))
        }
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initListener() {

        binding.titleBar.setBackFinish(this)

        // The format hint stays visible while a non-empty input is shorter than 8 characters
        binding.etOldPassword.addTextChangedListener (object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Selected marks the field as invalid for any length under 8, including empty. For
                // example, 0 characters selects it but hides the hint, 5 selects it and shows the
                // hint, and 8 clears both.
                binding.etOldPassword.isSelected = (s?.length ?: 0) < 8
                binding.tvOldPasswordFormatError.isInvisible = s?.length !in 1 until 8
            }
            override fun afterTextChanged(s: Editable?) { }
        })

        binding.etNewPassword.addTextChangedListener (object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.etNewPassword.isSelected = (s?.length ?: 0) < 8
                binding.tvNewPasswordFormatError.isInvisible = s?.length !in 1 until 8
            }
            override fun afterTextChanged(s: Editable?) { }
        })

        // Captured once at setup, before any mismatch can overwrite it, so it holds the length
        // hint text from the layout.
        val newPwdAgainLengthHint = binding.tvNewPasswordAgainFormatError.text
        binding.etNewPasswordAgain.addTextChangedListener (object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.etNewPasswordAgain.isSelected = (s?.length ?: 0) < 8
                // Restores the length hint in case a mismatch message replaced it on the last
                // submit.
                binding.tvNewPasswordAgainFormatError.text = newPwdAgainLengthHint
                binding.tvNewPasswordAgainFormatError.isInvisible = s?.length !in 1 until 8
            }
            override fun afterTextChanged(s: Editable?) { }
        })


        binding.tvEnterConfirm.onClick {
            submitPassword()
        }

    }

    fun submitPassword() {
        val oldPwd = binding.etOldPassword.text.toString().trim()
        val newPwd = binding.etNewPassword.text.toString().trim()
        val newPwdAgain = binding.etNewPasswordAgain.text.toString().trim()

        //密码长度验证
        if (
            oldPwd.length < 8
            || newPwd.length < 8
            || newPwdAgain.length < 8
        ) {
            // Returns with no message; short fields are flagged only through the watchers above,
            // which react to typing.
            return
        }

        //校验新密码是否一致
        if (newPwd != newPwdAgain) {
            // Marks the repeat field and reuses its hint view to report the mismatch, even when
            // both entries are long enough.
            binding.etNewPasswordAgain.isSelected = true
            binding.tvNewPasswordAgainFormatError.isVisible = true
            // The mismatch message reuses the length hint view and replaces its text. Later typing
            // restores the length hint text.
            binding.tvNewPasswordAgainFormatError.text = resourceString(R.string.filter_password)
            return
        }

        // All three trimmed values are sent. Only a successful response moves on to logout, and a
        // failure leaves the fields as typed.
        updatePassword(
            context = this@ChangePwdActivity,
            oldPwd = oldPwd,
            newPwd = newPwd,
            newPwdAgain = newPwdAgain,
            object : ResponseObserver<UserInfoBean?>() {
                override fun onSuccess(body: BaseBean<UserInfoBean?>) {
                    logout()
                }

                override fun onFailure(code: String?, message: String?) {
                    message?.let { it.showToast() }
                }

                override fun onRefreshToken() {
                    requestRefreshToken(this@ChangePwdActivity)
                }
            }
        )
    }

    override fun getViewBinding(): ActivityChangePwdBinding =
        ActivityChangePwdBinding.inflate(layoutInflater)


    /**
     * Sends a logout request after the password change. Local session data is cleared only once
     * the server confirms, so a failed logout keeps the session in place even though the password
     * has already changed.
     */
    fun logout() {
        logoutRequest(this, object : ResponseObserver<EmptyBean?>() {
            override fun onSuccess(body: BaseBean<EmptyBean?>) {
                UserSession.removeLocalStorageForKeys()
                NavigateActivity.launch(this@ChangePwdActivity)
                // Finishes any open MainActivity so the signed-in screens are not left behind the
                // newly launched NavigateActivity.
                ActivityUtils.finishActivity(MainActivity::class.java)
                finish()
            }

            override fun onFailure(code: String?, message: String?) {
                message?.let { it.showToast() }
            }

            override fun onRefreshToken() {
                requestRefreshToken(this@ChangePwdActivity)
            }

        })
    }
}
