/*
 * Requests the home recommendation list and the scene list, each with params given by the caller,
 * and returns the results through lambdas. Each public method wraps its lambdas and the activity
 * in a private ResponseObserver and hands it to ApiRequests. The ViewModel itself keeps no fields.
 */
package app.remote

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.HomeRecommendBean
import com.garritor.px.data.ScenesBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class HomeRecommendViewModel : ViewModel() {
    fun getHomeRecommendList(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        success: (HomeRecommendBean) -> Unit,
        onError: (() -> Unit)? = null
    ) {
        ApiRequests.homeRecommendList(
            activity,
            params,
            HomeRecommendCallback(success, onError, activity)
        )
    }

    private class HomeRecommendCallback(
        val success: (HomeRecommendBean) -> Unit,
        val onError: (() -> Unit)?,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<HomeRecommendBean>() {
        /**
         * With null data neither success nor onError runs, so a caller relying on onError to clear
         * a loading state gets no call.
         */
        override fun onSuccess(body: BaseBean<HomeRecommendBean>) {
            body.data?.let {
                success(it)
            }
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        /**
         * Only the failure path reaches onError; the token-refresh path calls requestRefreshToken
         * instead.
         */
        override fun onFailure(code: String?, message: String?) {
            onError?.invoke()
        }

    }

    fun getSceneList(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        success: (ScenesBean) -> Unit
    ) {
        ApiRequests.sceneList(
            activity,
            params,
            SceneListCallback(success, activity)
        )
    }

    private class SceneListCallback(
        val success: (ScenesBean) -> Unit,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<ScenesBean>() {
        override fun onSuccess(body: BaseBean<ScenesBean>) {
            success(body.data)
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        /**
         * Empty, so getSceneList has no error path.
         */
        override fun onFailure(code: String?, message: String?) {

        }
    }

}
