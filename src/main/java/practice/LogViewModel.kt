/*
 * Wraps two ApiRequests calls, passing the activity and the request map through and adapting each
 * ResponseObserver to a plain callback. The callback fires only on success with non-null data.
 * Failures produce no callback, and a token refresh signal calls requestRefreshToken.
 */
package practice

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class LogViewModel : ViewModel() {

    fun postGrammarGetOrCreateLog(
        activity: RxAppCompatActivity,
        map: Map<String, Any?>,
        callBack: (String) -> Unit
    ) {
        ApiRequests.grammarGetOrCreateLog(
            activity,
            map,
            object : ResponseObserver<String>() {
                // Null data counts as no result, so callBack is skipped rather than given null.
                override fun onSuccess(body: BaseBean<String>) {
                    val any = body.data
                    if (any != null) {
                        callBack(any)
                    }
                }

                override fun onFailure(code: String?, message: String?) {

                }

                override fun onRefreshToken() {
                    requestRefreshToken()
                }
            }
        )
    }

    fun postIBAppendLog(
        activity: RxAppCompatActivity,
        map: Map<String, Any?>,
        callBack: (Any?) -> Unit
    ) {
        // Same flow as postGrammarGetOrCreateLog but with untyped data; the callback still never
        // receives null despite its nullable parameter type.
        ApiRequests.IBAppendLog(
            activity,
            map,
            object : ResponseObserver<Any>() {
                override fun onSuccess(body: BaseBean<Any>) {
                    val any = body.data
                    if (any != null) {
                        callBack(any)
                    }
                }

                override fun onFailure(code: String?, message: String?) {

                }

                override fun onRefreshToken() {
                    requestRefreshToken()
                }
            }
        )
    }

}
