/*
 * Fetches the grammar list through ApiRequests.grammarList and passes the GrammarListBean to the
 * success lambda, using an observer that runs the lambda only for a non-null payload.
 */
package grammar3

import app.network.ResponseObserver
import app.network.ApiRequests
import base.BasePresenter
import com.garritor.px.data.BaseBean
import com.garritor.px.data.GrammarListBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class GrammarListService : BasePresenter(){

    fun getGrammarList(activity: RxAppCompatActivity, params: Map<String, Any?>, success: (GrammarListBean) -> Unit) {
        ApiRequests.grammarList(activity, params, GrammarListCallback(success))
    }

    class GrammarListCallback(private val callBack: (GrammarListBean) -> Unit) : ResponseObserver<GrammarListBean>() {

        override fun onSuccess(body: BaseBean<GrammarListBean>) {
            body.data?.let(callBack)
        }

        /**
         * On failure nothing is reported, so success simply never runs.
         */
        override fun onFailure(message: String?, error: String?) {
        }
    }
}
