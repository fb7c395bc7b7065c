/*
 * Asks the user to confirm logging out. The user can leave only through the cancel or the confirm
 * button. Content, window and click handlers are all wired in init, so the dialog is ready as soon
 * as it is constructed. Confirming sends a logout request. On success, local session storage is
 * cleared, the caller's listener runs and the dialog closes. Failures show the server message as a
 * toast and leave the dialog open.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.garritor.px.R
import com.garritor.px.data.BaseBean
import com.garritor.px.data.EmptyBean
import com.garritor.px.databinding.DialogLogoutBinding
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.close
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.showToast
import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.UserSession

class LogoutDialog(
    private val mContext: Context,
    private val listener: () -> Unit = {}
) : Dialog(mContext, R.style.public_dialog) {

    // Inflated on first access, which happens in setupContent during init.
    private val binding by lazy {
        DialogLogoutBinding.inflate(LayoutInflater.from(mContext))
    }

    // Back presses and outside taps are both ignored.
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setupContent()
        setupWindow()
        bindClicks()
    }

    private fun setupContent() {
        setContentView(binding.root)
    }

    private fun setupWindow() {
        window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
        }
    }

    private fun bindClicks() {
        ClickHelper.run {
            binding.tvCancel.setOnSingleClickListener { close() }

            binding.tvConfirm.setOnSingleClickListener {
                performLogout()
            }
        }
    }

    private fun performLogout() {
        ApiRequests.logoutRequest(mContext, object : ResponseObserver<EmptyBean>() {

            override fun onSuccess(body: BaseBean<EmptyBean>) {
                // Storage is cleared before listener runs, so the caller already sees the
                // logged-out state.
                UserSession.removeLocalStorageForKeys()
                listener()
                close()
            }

            // Only a token refresh is requested here, and the logout request is not sent again.
            override fun onRefreshToken() {
                requestRefreshToken(mContext)
            }

            // A null message shows no toast, and the dialog stays open for another try.
            override fun onFailure(code: String?, message: String?) {
                message?.showToast()
            }
        })
    }
}
