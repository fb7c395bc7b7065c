/*
 * Wraps three collect requests made through ApiRequests: fetching an explore list, removing a
 * collection and adding one. Each request has its own private ResponseObserver subclass. Only the
 * list fetch hands data back, through a success lambda, while the remove and add calls send their
 * map and ignore every outcome. The list fetch uses the caller's activity, whereas remove and add
 * take the activity on top of the stack and quietly skip the request when it is not an
 * RxAppCompatActivity.
 */
package app.collect

import com.blankj.utilcode.util.ActivityUtils
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CollectExploreBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiRequests
import app.network.ResponseObserver
import base.BasePresenter

class CollectExploreRepo : BasePresenter() {

    private class CollectExploreCallback(
        private val success: ((CollectExploreBean) -> Unit),
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<CollectExploreBean>() {

        /**
         * A response whose data is null is dropped, so success only ever receives a non-null
         * CollectExploreBean and is not called at all in that case.
         */
        override fun onSuccess(body: BaseBean<CollectExploreBean>) {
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
        success: ((CollectExploreBean) -> Unit)
    ) {
        ApiRequests.collectExploreList(activity, params, CollectExploreCallback(success, activity))
    }

    private class AbolishCollectCallback : ResponseObserver<Any>() {

        override fun onSuccess(body: BaseBean<Any>) {
        }

        override fun onFailure(code: String, message: String) {}

        override fun onRefreshToken() {}
    }

    fun postAbolishCollected(map: Map<String, Any?>) {
        // getTopActivity can return null or a plain activity, and the is-check turns both cases
        // into a skipped request.
        if (ActivityUtils.getTopActivity() !is RxAppCompatActivity) return

        ApiRequests.abolishCollected(
            ActivityUtils.getTopActivity() as RxAppCompatActivity,
            map,
            AbolishCollectCallback()
        )
    }

    private class PostCollectCallback : ResponseObserver<Any>() {

        override fun onSuccess(body: BaseBean<Any>) {
        }

        override fun onFailure(code: String, message: String) {
        }

        override fun onRefreshToken() {
        }
    }

    fun postCollect(map: Map<String, Any?>) {
        if (ActivityUtils.getTopActivity() !is RxAppCompatActivity) return

        ApiRequests.collect(
            ActivityUtils.getTopActivity() as RxAppCompatActivity,
            map,
            PostCollectCallback()
        )
    }
}
