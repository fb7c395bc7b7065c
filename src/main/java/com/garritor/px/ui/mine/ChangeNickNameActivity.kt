/*
 * Lets the user edit their nickname. The confirm button reads the trimmed text field and sends it
 * through modifyUserInfo with a NicknameCallback. On success the callback stores the nickname in
 * UserSession and closes the screen, on failure it toasts the server message, and it hands token
 * refresh to requestRefreshToken.
 */
package com.garritor.px.ui.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.EmptyBean
import com.garritor.px.databinding.ActivityChangeNickNameBinding
import com.garritor.px.utils.onClick
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.showToast
import app.network.ResponseObserver
import app.network.ApiRequests.modifyUserInfo
import app.session.UserSession

class ChangeNickNameActivity: BaseActivity<ActivityChangeNickNameBinding>() {

    companion object Launcher {
        fun launch(mContext: Context) {
            mContext.startActivity(Intent(mContext, ChangeNickNameActivity::class.java).apply {
                // Starting an activity from a non-Activity context, such as the application
                // context, requires FLAG_ACTIVITY_NEW_TASK because there is no existing task to
                // place it in.
                if (mContext !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initListener() {

        binding.titleBar.setBackFinish(this)

        binding.tvChangeNickName.onClick {
            submitNickname()
        }
    }

    override fun getViewBinding(): ActivityChangeNickNameBinding =
        ActivityChangeNickNameBinding.inflate(layoutInflater)

    fun submitNickname() {
        val nickname = binding.etNickName.text.toString().trim()
        modifyUserInfo(
            mContext = this,
            nickname = nickname,
            data = NicknameCallback(nickname, this)
        )
    }

    /**
     * Carries the submitted nickname so the local session is updated with exactly the value sent
     * to the server, not whatever the field holds when the response arrives.
     */
    private class NicknameCallback(
        private val nickname: String,
        private val activity: ChangeNickNameActivity
    ) : ResponseObserver<EmptyBean>() {

        override fun onSuccess(body: BaseBean<EmptyBean>) {
            UserSession.saveNickname(nickname)
            activity.finish()
        }

        override fun onFailure(code: String?, message: String?) {
            message?.let { it.showToast() }
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }
}
