/*
 * Reads the vocabulary of a visual picture, saves a set of vocabulary, and binds an image URL to a
 * picture. The read and save calls both return a list of PicVocabBean through the same kind of
 * success lambda. The bind call returns nothing, and its observer ignores both success and
 * failure.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.PicVocabBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class PicVocabViewModel : ViewModel() {
    fun getPicVocab(
        activity: RxAppCompatActivity,
        visualPicId: String?,
        success: (List<PicVocabBean>) -> Unit
    ) {
        // A null visualPicId is kept in the map as a null value.
        ApiRequests.visualPicVocab(activity, mutableMapOf("visualPicId" to visualPicId), PicVocabCallback(success))
    }

    fun postPicVocab(
        activity: RxAppCompatActivity,
        vocabs: Any?,
        success: (List<PicVocabBean>) -> Unit
    ) {
        // vocabs is sent as a single value under the key vocabs, in whatever form the caller
        // gives. The saved list comes back through the same callback shape as the read.
        ApiRequests.savePicVocab(activity, mutableMapOf("vocabs" to vocabs), SavePicVocabCallback(success))
    }

    fun postBindPicUrl(visualPicId: String?, picUrl: String?) {
        // This passes null instead of an activity and takes no callback, so the caller cannot tell
        // whether the bind succeeded.
        ApiRequests.visualBindPicUrl(null, mutableMapOf("visualPicId" to visualPicId, "picUrl" to picUrl), BindPicUrlCallback())
    }

    class PicVocabCallback(private val success: (List<PicVocabBean>) -> Unit) :
        ResponseObserver<List<PicVocabBean>>() {
        override fun onSuccess(body: BaseBean<List<PicVocabBean>>) {
            // Only a non-null data field reaches the lambda.
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {
        }
    }

    class SavePicVocabCallback(private val success: (List<PicVocabBean>) -> Unit) :
        ResponseObserver<List<PicVocabBean>>() {
        override fun onSuccess(body: BaseBean<List<PicVocabBean>>) {
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {
        }
    }

    class BindPicUrlCallback : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
        }

        override fun onFailure(code: String?, msg: String?) {
        }
    }
}
