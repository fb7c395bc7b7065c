/*
 * Fetches the preparation sentence list for the given params and passes the non-null
 * List<DictionaryBean> to a lambda through a private ResponseObserver.
 */
package app.remote

import base.BasePresenter
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.DictionaryBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class PreparationSentenceRepository : BasePresenter() {
    fun getPreparationSentenceList(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        success: (List<DictionaryBean>) -> Unit
    ) {
        ApiRequests.preparationSentenceList(
            activity,
            params,
            PreparationSentenceCallback(success, activity)
        )
    }

    private class PreparationSentenceCallback(
        val success: (List<DictionaryBean>) -> Unit,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<List<DictionaryBean>>() {
        /**
         * An empty list still calls success; only a null data field calls nothing.
         */
        override fun onSuccess(body: BaseBean<List<DictionaryBean>>) {
            body.data?.let {
                success(it)
            }
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        /**
         * Empty, so on failure success is never called and the caller gets no signal.
         */
        override fun onFailure(code: String?, message: String?) {

        }
    }
}
