/*
 * Requests the collect list through ApiRequests.collectList and passes the response's data, which
 * may be null, to success. Failures are dropped, so success simply never runs on error. A
 * token-refresh signal calls requestRefreshToken with the same activity.
 */
package app.remote

import base.BasePresenter
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CollectBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CollectListFetcher : BasePresenter() {
    fun getCollectList(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        success: (CollectBean?) -> Unit
    ) {
        ApiRequests.collectList(activity,params,object : ResponseObserver<CollectBean>() {
            override fun onSuccess(body: BaseBean<CollectBean>) {
                success(body.data)
            }

            override fun onFailure(code: String, message: String) {
            }

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }

        })
    }

}
