/*
 * Loads the sense details of one vocabulary item by vocabId and passes the response data to the
 * caller.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.PicVocabSenseBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class PicVocabSenseViewModel: ViewModel() {
    fun getPicVocabSense(activity: RxAppCompatActivity, vocabId: String?, success: (PicVocabSenseBean) -> Unit) {
        // A null vocabId is still sent as a null value under the key vocabId.
        ApiRequests.picVocabSense(activity, mutableMapOf("vocabId" to vocabId), PicVocabSenseCallback(success))
    }

    class PicVocabSenseCallback(private val success: (PicVocabSenseBean) -> Unit) : ResponseObserver<PicVocabSenseBean>() {
        override fun onSuccess(body: BaseBean<PicVocabSenseBean>) {
            // The success lambda runs only for a non-null data field, and the empty onFailure
            // drops failures.
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {
        }
    }
}
