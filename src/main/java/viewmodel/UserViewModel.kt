/*
 * Each method makes a single ApiRequests call and handles the answer in its own anonymous
 * ResponseObserver; the ViewModel holds no state of its own. A successful nickname or avatar
 * change is written into UserSession. Failures are dropped, except in getUserInfo, which reports
 * them as null. Every onRefreshToken hands the same activity to requestRefreshToken.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.UserSession
import com.garritor.px.data.BaseBean
import com.garritor.px.data.EmptyBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/** The account page's requests: the user's info, a new nickname or avatar, closing the account. */
class UserViewModel : ViewModel() {

    /**
     * The callback gets null both when the request fails and when a successful answer has no data,
     * so callers cannot tell these two cases apart.
     */
    fun getUserInfo(activity: RxAppCompatActivity, callback: (UserInfoBean?) -> Unit) {
        ApiRequests.userInfo(activity, object : ResponseObserver<UserInfoBean>() {
            override fun onSuccess(body: BaseBean<UserInfoBean>) {
                callback(body.data)
            }

            override fun onFailure(code: String?, message: String?) {
                callback(null)
            }

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }

    fun modifyNickname(activity: RxAppCompatActivity, nickname: String) {
        ApiRequests.updateNickname(activity, nickname, object : ResponseObserver<Any>() {
            override fun onSuccess(body: BaseBean<Any>) {
                // The session is updated only after the server accepts the change, and it stores
                // the nickname that was sent, not one read from the answer.
                UserSession.saveNickname(nickname)
            }

            // On failure the session keeps the old nickname and the caller hears nothing.
            override fun onFailure(code: String?, message: String?) {}

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }

    /** Saves the uploaded avatar address as the user's icon; success gets the address. */
    fun changeAvatar(activity: RxAppCompatActivity, url: String, success: (String) -> Unit) {
        ApiRequests.modifyUserInfo(activity, avatar = url, data = object : ResponseObserver<EmptyBean>() {
            override fun onSuccess(body: BaseBean<EmptyBean>) {
                // The avatar is saved before success runs, so a handler that reads UserSession
                // already sees the new address.
                UserSession.saveAvatar(url)
                success(url)
            }

            override fun onFailure(code: String?, message: String?) {}

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }

    /**
     * success runs only on the server's success; this method does not clear any session data
     * itself.
     */
    fun postLogoff(activity: RxAppCompatActivity, success: () -> Unit) {
        ApiRequests.logoff(activity, object : ResponseObserver<Any>() {
            override fun onSuccess(body: BaseBean<Any>) {
                success()
            }

            override fun onFailure(code: String?, message: String?) {}

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }
}
