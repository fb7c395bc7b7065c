/*
 * Requests the collected word list through ApiRequests.collectWordList and relays the response
 * body's data to the caller's success lambda. The callback also holds the activity so it can pass
 * it to requestRefreshToken.
 */
package app.collect

import com.garritor.px.data.BaseBean
import com.garritor.px.data.CollectWordBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiRequests
import app.network.ResponseObserver
import base.BasePresenter

class CollectWordListRepo : BasePresenter() {

    private class CollectWordListCallback(private val success: ((CollectWordBean?) -> Unit),
                                          private val activity: RxAppCompatActivity)
        : ResponseObserver<CollectWordBean>() {

        override fun onSuccess(body: BaseBean<CollectWordBean>) {
            // data is forwarded even when it is null, which is why success takes CollectWordBean?,
            // and a failure response invokes nothing.
            success.invoke(body.data)
        }

        override fun onFailure(code: String, message: String) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    fun getCollectList(activity: RxAppCompatActivity, params: Map<String, Any>,
                       success: ((CollectWordBean?) -> Unit)) {
        ApiRequests.collectWordList(activity,params,
            CollectWordListCallback(success, activity)
        )
    }
}
