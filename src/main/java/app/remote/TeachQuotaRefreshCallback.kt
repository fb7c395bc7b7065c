/*
 * Like the plain teach-quota callback, success receives the response's Boolean data and failures
 * are ignored. The kept activity lets the token-refresh hook run requestRefreshToken.
 */
package app.remote

import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class TeachQuotaRefreshCallback(
    private val success: (Boolean?) -> Unit,
    private val activity: RxAppCompatActivity
) : ResponseObserver<Boolean>() {
    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<Boolean>) {
        success(body.data)
    }

    override fun onFailure(errorCode: String?, errorMessage: String?) {
    }
}
