/*
 * Behaves like the plain limit callback, running success with no data and passing only the error
 * message to error. It also keeps an activity so the observer's token-refresh hook can call
 * requestRefreshToken from it.
 */
package app.remote

import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CustomLimitRefreshCallback(
    private val success: () -> Unit,
    private val error: (String?) -> Unit,
    private val activity: RxAppCompatActivity
) : ResponseObserver<Any>() {
    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<Any>) {
        success()
    }

    override fun onFailure(errorCode: String?, errorMessage: String?) {
        error(errorMessage)
    }
}
