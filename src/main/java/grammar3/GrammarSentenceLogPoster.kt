/*
 * Wraps the two log endpoints, add log and get-or-create log, for the caller. It sends the mutable
 * parameter map as given and routes each response through a nested ResponseObserver. That observer
 * invokes the lambda with body.data only when it is present. It leaves failures silent and calls
 * requestRefreshToken() on a token-refresh signal.
 */
package grammar3

import app.network.ResponseObserver
import app.network.ApiRequests
import base.BasePresenter
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class GrammarSentenceLogPoster : BasePresenter(){
    fun postGrammarAddLog(activity: RxAppCompatActivity, map: MutableMap<String, Any?>, callBack: (Any) -> Unit){
        ApiRequests.grammarAddLog(activity, map, AddLogCallback(callBack))
    }

    fun postGrammarGetOrCreateLog(activity: RxAppCompatActivity, map: MutableMap<String, Any?>, callBack: (String) -> Unit){
        ApiRequests.grammarGetOrCreateLog(activity, map, GetOrCreateLogCallback(callBack))
    }

    class AddLogCallback(private val callBack: (Any) -> Unit) : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
            // Null data skips the callback, so the lambda receives only real payloads.
            body.data?.let {
                callBack(it)
            }
        }


        /**
         * An empty handler means the lambda is not called when the request fails.
         */
        override fun onFailure(message: String?, error: String?) {
        }

        override fun onRefreshToken() {
            requestRefreshToken()
        }
    }

    class GetOrCreateLogCallback(private val callBack: (String) -> Unit) : ResponseObserver<String>() {
        override fun onSuccess(body: BaseBean<String>) {
            body.data?.let { callBack(it) }
        }


        override fun onFailure(message: String?, error: String?) {
        }

        override fun onRefreshToken() {
            requestRefreshToken()
        }
    }


}
