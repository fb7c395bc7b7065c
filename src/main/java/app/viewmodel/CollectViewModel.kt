/*
 * Forwards collect, abolish-collected and mark-all-read request maps to ApiRequests. Each request
 * is paired with a response observer whose handlers are all empty, so callers get no result, error
 * or token-refresh signal back. The first two calls find the activity themselves from the top of
 * the activity stack, while postMarkAllRead takes it from the caller.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.blankj.utilcode.util.ActivityUtils
import com.garritor.px.data.BaseBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CollectViewModel: ViewModel() {

    /**
     * 收藏
     */
    fun postCollect(map:Map<String,Any?>){
        // If the top activity is absent or is not an RxAppCompatActivity, the request is dropped
        // silently. The cast that follows calls getTopActivity a second time and relies on the
        // same activity still being on top.
        if (ActivityUtils.getTopActivity() is RxAppCompatActivity) {
            ApiRequests.collect(
                ActivityUtils.getTopActivity() as RxAppCompatActivity,
                map, CollectCallback()
            )
        }
    }

    /**
     * 取消收藏
     */
    fun postAbolishCollected(map:Map<String,Any?>){
        if (ActivityUtils.getTopActivity() is RxAppCompatActivity) {
            ApiRequests.abolishCollected(
                ActivityUtils.getTopActivity() as RxAppCompatActivity,
                map, AbolishCollectedCallback()
            )
        }
    }

    /**
     * 标记该类型的收藏已读
     */
    fun postMarkAllRead(activity: RxAppCompatActivity, map: Map<String, Any?>) {
        // This reuses CollectCallback, so the outcome of marking as read is ignored just like a
        // collect.
        ApiRequests.markAllRead(activity, map, CollectCallback())
    }

    class CollectCallback: ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
        }

        override fun onFailure(code: String?, msg: String?) {
        }

        override fun onRefreshToken() {
        }
    }

    class AbolishCollectedCallback: ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
        }

        override fun onFailure(code: String?, msg: String?) {
        }

        override fun onRefreshToken() {
        }
    }

}
