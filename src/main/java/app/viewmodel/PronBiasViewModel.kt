/*
 * Wraps three backend calls for pronunciation-bias work: uploading a recording with its text for
 * MFCC features, loading initial data, and saving a record. Each call goes to ApiRequests with a
 * nested ResponseObserver. Each observer passes only a non-null data payload to the caller's
 * lambda and ignores failures, so the caller hears nothing on an error or on empty data. On a
 * token-refresh signal, the MFCC and init callbacks pass the activity they were built with to
 * requestRefreshToken, while the save callback calls it with no activity.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.MfccBean
import com.garritor.px.data.PronBiasInitBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class PronBiasViewModel : ViewModel() {

    /**
     * 获取MFCC声学特征
     */
    fun getMfcc(activity: RxAppCompatActivity, path: String?, text: String?, success: (MfccBean) -> Unit) {
        // Both the path and the text are required; if either is null or empty, the method returns
        // without sending a request and success never runs.
        if (path.isNullOrEmpty() || text.isNullOrEmpty()) return
        val file = File(path)
        val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        // The file is sent as a multipart part named "file" under its own file name, next to the
        // text sent as a plain-text body.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val requestBody = text.toRequestBody("text/plain".toMediaTypeOrNull())
        ApiRequests.mfcc(activity, body, requestBody, MfccCallback(success, activity))
    }

    fun getPronBiasInit(activity: RxAppCompatActivity, success: (PronBiasInitBean) -> Unit) {
        ApiRequests.pronBiasInit(activity, PronBiasInitCallback(success, activity))
    }

    /**
     * 保存舌位记录
     */
    fun postSaveBiasRecord(activity: RxAppCompatActivity?, map: MutableMap<String, Any?>, callBack: (Any) -> Unit) {
        // The activity may be null here, and the callback keeps no reference to it.
        ApiRequests.saveBiasRecord(activity, map, SaveBiasRecordCallback(callBack))
    }

    class MfccCallback(
        private val success: (MfccBean) -> Unit,
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<MfccBean>() {
        override fun onFailure(code: String?, message: String?) = Unit
        override fun onSuccess(body: BaseBean<MfccBean>) {
            body.data?.let { success(it) }
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    class PronBiasInitCallback(
        private val success: (PronBiasInitBean) -> Unit,
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<PronBiasInitBean>() {
        override fun onFailure(code: String?, message: String?) = Unit
        override fun onSuccess(body: BaseBean<PronBiasInitBean>) {
            body.data?.let { success(it) }
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    class SaveBiasRecordCallback(
        private val success: (Any) -> Unit
    ) : ResponseObserver<Any>() {
        override fun onFailure(code: String?, message: String?) = Unit
        override fun onSuccess(body: BaseBean<Any>) {
            body.data?.let { success(it) }
        }

        override fun onRefreshToken() {
            requestRefreshToken()
        }
    }

}
