/*
 * Vertical layout holding a Google sign-in button. When tapped, and once the host agrees through
 * agreeProtocolCallback, it launches the sign-in intent through an activity-result launcher.
 * initWithLifecycleOwner must be called first to create that launcher; until then, or if the owner
 * cannot register for results, taps do nothing. A returned result goes to
 * GoogleSignInHelper.handleSignInResult, which routes it to the success or the failure handler.
 * Each handler sends an intent through LocalBroadcastManager for other screens to receive.
 */
package com.garritor.px.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.garritor.px.databinding.ViewSocialLoginBinding
import com.garritor.px.utils.GoogleSignInHelper
import com.garritor.px.utils.ViewClickHelper

class SocialLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSocialLoginBinding.inflate(LayoutInflater.from(context), this)

    private var signInLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Called with 1 on each Google tap. Sign-in starts only if it returns true, so leaving it null
     * blocks sign-in.
     */
    var agreeProtocolCallback: ((Int) -> Boolean)? = null

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER

        // ========== Google 登录点击 ==========
        with(ViewClickHelper) {
            binding.flGoogle.setOnSingleClickListener {
                if (agreeProtocolCallback?.invoke(1) == true) {
                    // Any exception from building or launching the intent is printed, and the tap
                    // is dropped.
                    try {
                        signInLauncher?.launch(
                            GoogleSignInHelper.getSignInIntent()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    fun initWithLifecycleOwner(owner: LifecycleOwner) {
        // Activity-result registration must happen before the owner is started, so call this
        // early, during the host's creation.
        signInLauncher = (owner as? ActivityResultCaller)?.let {
            it.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                onSignInResult(result)
            }
        }
    }

    // ========== Activity Result 回调 ==========
    private fun onSignInResult(result: ActivityResult) {
        // Any result code other than RESULT_OK, such as a cancel, is ignored, and no broadcast is
        // sent.
        if (result.resultCode == Activity.RESULT_OK) {
            GoogleSignInHelper.handleSignInResult(
                result.data, { account ->
                    onSignInSuccess(account)
                }, { code ->
                    onSignInFailure(code)
                }
            )
        }
    }


    // ========== 登录成功回调 ==========
    private fun onSignInSuccess(account: GoogleSignInAccount) {
        account.displayName
        account.email
        account.idToken
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("com.ui.ACTION_THIRD_LOGIN_GOOGLE").apply {
                // The account travels as a parcelable extra under the key "account".
                putExtra("account", account)
            }
        )
    }

    // ========== 登录失败回调 ==========
    private fun onSignInFailure(code: Int) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("com.ui.ACTION_THIRD_LOGIN_FAIL")
        )
    }
}
