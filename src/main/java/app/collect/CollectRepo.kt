/*
 * Fetches the collect list through ApiRequests.collectList and returns the result through a
 * success lambda, using a private ResponseObserver that keeps the activity so it can pass it to
 * requestRefreshToken.
 */
package app.collect

import com.garritor.px.data.CollectBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiRequests
import app.network.ResponseObserver
import base.BasePresenter
import com.garritor.px.data.BaseBean

class CollectRepo : BasePresenter() {

    private class CollectCallback(private val success: ((CollectBean?) -> Unit),
                                  private val activity: RxAppCompatActivity) : ResponseObserver<CollectBean>() {

        /**
         * Unlike the explore callback, a null data field is passed on, so success must handle
         * null, and a failure invokes nothing.
         */
        override fun onSuccess(body: BaseBean<CollectBean>) {
            success.invoke(body.data)
        }

        override fun onFailure(code: String, message: String) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    fun getCollectList(activity: RxAppCompatActivity, params: Map<String, Any>,
                       success: ((CollectBean?) -> Unit)) {
        ApiRequests.collectList(activity,params,CollectCallback(success, activity))
    }
}
