/*
 * Wraps one ApiRequests call in an inline ResponseObserver so the page gets a single nullable
 * callback. When the observer asks for a token refresh, it starts one with the same activity and
 * does not call back.
 */
package idiom

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.IdiomListBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/** Loads pages of the user's collected idioms; the callback gets the page, or null on failure. */
class CollectIdiomPresenter : ViewModel() {
    fun getCollectIdiomList(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        callback: (IdiomListBean?) -> Unit,
    ) {
        ApiRequests.collectIdiomList(activity, params, object : ResponseObserver<IdiomListBean>() {
            override fun onSuccess(body: BaseBean<IdiomListBean>) {
                // body.data may itself be null, so the callback's null does not tell a failure
                // apart from an empty success.
                callback(body.data)
            }

            override fun onFailure(code: String?, message: String?) {
                callback(null)
            }

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }
}
