/*
 * Issues add-log and get-or-create-log requests through ApiRequests, each paired with a freshly
 * built observer holding the caller's lambda. Each observer forwards body.data to the lambda only
 * when it is non-null. It ignores failures and calls requestRefreshToken() when a refresh is
 * needed, so the caller sees nothing but successful payloads.
 */
package grammar3

import app.network.ResponseObserver
import app.network.ApiRequests
import base.BasePresenter
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class GrammarShadowLogPoster : BasePresenter(){
    fun postGrammarAddLog(activity: RxAppCompatActivity, map: MutableMap<String, Any?>, callBack: (Any) -> Unit){
        ApiRequests.grammarAddLog(activity, map, AddLogCallback(callBack))
    }

    fun postGrammarGetOrCreateLog(activity: RxAppCompatActivity, map: MutableMap<String, Any?>, callBack: (String) -> Unit){
        ApiRequests.grammarGetOrCreateLog(activity, map, GetOrCreateLogCallback(callBack))
    }

    class AddLogCallback(private val callBack: (Any) -> Unit) : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
            body.data?.let {
                callBack(it)
            }
        }


        /**
         * Failures are dropped here with no callback, so the caller's lambda just never runs.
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
