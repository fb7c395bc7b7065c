/*
 * Requests PronBiasInitBean data through ApiRequests.pronBiasInit, sending no parameter map, and
 * delivers the payload to the success lambda only when it is non-null. Its callback also holds the
 * activity, so a token refresh can call requestRefreshToken with it, while failures produce no
 * callback.
 */
package grammar3

import app.network.ResponseObserver
import app.network.ApiRequests
import base.BasePresenter
import com.garritor.px.data.BaseBean
import com.garritor.px.data.PronBiasInitBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class PronBiasInitService : BasePresenter(){

    fun getPronBiasInit(activity: RxAppCompatActivity, success: (PronBiasInitBean) -> Unit){
        ApiRequests.pronBiasInit(activity,PronBiasInitCallback(success, activity))
    }


    class PronBiasInitCallback(private val callBack: (PronBiasInitBean) -> Unit,
                               private val activity: RxAppCompatActivity) : ResponseObserver<PronBiasInitBean>() {
        override fun onSuccess(body: BaseBean<PronBiasInitBean>) {
            body.data?.let {
                callBack(it)
            }
        }

        override fun onFailure(message: String?, error: String?) {

        }

        override fun onRefreshToken() {
            // Unlike the no-argument requestRefreshToken() calls in the log posters, this call
            // receives the held activity.
            requestRefreshToken(activity)
        }

    }
}
