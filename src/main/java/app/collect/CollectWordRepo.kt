/*
 * Calls the same collectWordList endpoint as CollectWordListRepo but with a non-null contract: the
 * success lambda runs only when the response carries data, and a failure reaches no callback.
 */
package app.collect

import com.garritor.px.data.BaseBean
import com.garritor.px.data.CollectWordBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiRequests
import app.network.ResponseObserver
import base.BasePresenter

class CollectWordRepo : BasePresenter() {

    private class CollectWordCallback(
        private val success: ((CollectWordBean) -> Unit),
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<CollectWordBean>() {

        override fun onSuccess(body: BaseBean<CollectWordBean>) {
            // A missing body.data is skipped rather than forwarded, so callers never see null and
            // simply get no call.
            body.data?.let {
                success.invoke(it)
            }
        }

        override fun onFailure(code: String, message: String) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    fun getCollectList(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        success: ((CollectWordBean) -> Unit)
    ) {
        ApiRequests.collectWordList(
            activity,
            params,
            CollectWordCallback(
                success,
                activity
            )
        )
    }
}
