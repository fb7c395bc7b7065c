/*
 * Passes the Int data of a successful ongoing-plan response to success unchanged and ignores
 * failures. When the observer's token-refresh hook fires, it runs requestRefreshToken from the
 * kept activity.
 */
package app.remote

import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class OngoingPlanCallback(
    private val success: (Int?) -> Unit,
    private val activity: RxAppCompatActivity
) : ResponseObserver<Int>() {
    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<Int>) {
        success(body.data)
    }

    override fun onFailure(errorCode: String?, errorMessage: String?) {
    }
}
