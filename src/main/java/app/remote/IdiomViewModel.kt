/*
 * Fetches a daily idiom, an idiom list built from params and an explore list from ApiRequests, and
 * forwards each non-null payload to a caller lambda. Each public method wraps only the lambda in a
 * private ResponseObserver. Unlike the other request classes in this package, no activity is kept,
 * so no observer here calls requestRefreshToken.
 */
package app.remote

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.IdiomBean
import com.garritor.px.data.IdiomListBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class IdiomViewModel : ViewModel() {

    fun getTodayIdiom(
        activity: RxAppCompatActivity,
        callback: (IdiomBean) -> Unit
    ) {
        ApiRequests.todayIdiom(
            activity,
            TodayIdiomCallback(callback)
        )
    }

    private class TodayIdiomCallback(
        val callback: (IdiomBean) -> Unit
    ) : ResponseObserver<IdiomBean>() {
        override fun onSuccess(body: BaseBean<IdiomBean>) {
            body.data?.let {
                callback(it)
            }
        }

        /**
         * Left empty: there is no stored activity to pass to requestRefreshToken, and the callback
         * is not invoked.
         */
        override fun onRefreshToken() {

        }

        /**
         * Failures are dropped; callback runs only when data is present.
         */
        override fun onFailure(code: String?, message: String?) {

        }
    }

    fun getIdiomList(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        callback: (IdiomListBean) -> Unit
    ) {
        ApiRequests.idiomList(
            activity,
            params,
            IdiomListCallback(callback)
        )
    }

    private class IdiomListCallback(
        val callback: (IdiomListBean) -> Unit
    ) : ResponseObserver<IdiomListBean>() {
        override fun onSuccess(body: BaseBean<IdiomListBean>) {
            body.data?.let {
                callback(it)
            }
        }

        override fun onRefreshToken() {

        }

        override fun onFailure(code: String?, message: String?) {

        }
    }

    /**
     * Takes no params and reports with the same IdiomListBean type as getIdiomList, so one handler
     * can serve both.
     */
    fun getIdiomExploreList(
        activity: RxAppCompatActivity,
        callback: (IdiomListBean) -> Unit
    ) {
        ApiRequests.idiomExploreList(
            activity,
            IdiomExploreCallback(callback)
        )
    }


    private class IdiomExploreCallback(
        val callback: (IdiomListBean) -> Unit
    ) : ResponseObserver<IdiomListBean>() {
        override fun onSuccess(body: BaseBean<IdiomListBean>) {
            body.data?.let {
                callback(it)
            }
        }

        override fun onRefreshToken() {

        }

        override fun onFailure(code: String?, message: String?) {

        }
    }
}
