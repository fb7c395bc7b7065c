/*
 * Fetches picture history for the given parameters and hands the response data to the caller's
 * lambda through a nested observer.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.PicHistoryBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class PicHistoryViewModel : ViewModel() {
    fun getPicHistory(
        activity: RxAppCompatActivity,
        params: MutableMap<String, Any>,
        success: (PicHistoryBean) -> Unit
    ) {
        // Unlike the other view models here, params is typed MutableMap<String, Any>, which holds
        // no null values, and it is passed on as is.
        ApiRequests.visualPicHistory(activity, params, PicHistoryCallback(success))
    }

    class PicHistoryCallback(private val success: (PicHistoryBean) -> Unit) :
        ResponseObserver<PicHistoryBean>() {
        override fun onSuccess(body: BaseBean<PicHistoryBean>) {
            // Nothing reaches the caller when data is null or when the request fails.
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {
        }
    }
}
