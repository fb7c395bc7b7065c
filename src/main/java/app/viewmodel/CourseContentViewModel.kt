/*
 * Loads AI lesson content into a LiveData and sends three other requests through ApiRequests: a
 * learning record, a free-speak evaluation of the user's recording or text, and a bad-sound
 * upload. Only the content query uses LiveData. The others report through lambdas or not at all,
 * and every failure except free-speak is dropped silently. The callbacks are nested classes rather
 * than inner ones, so they hold only the lambdas and activity they are given, not the view model.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiTeachBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.FreeSpeakBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * AI课程内容Model
 */
class CourseContentViewModel : ViewModel() {

    /**
     * Created on first access, so every observer and every later getCourseContent call share this
     * one instance.
     */
    val contentLiveData: MutableLiveData<AiTeachBean> by lazy {
        MutableLiveData<AiTeachBean>()
    }

    fun getCourseContent(activity: RxAppCompatActivity, lessonId: String?) {
        ApiRequests.qryCourseContent(
            activity,
            lessonId,
            object : ResponseObserver<AiTeachBean>() {
                override fun onSuccess(body: BaseBean<AiTeachBean>) {
                    contentLiveData.value = body.data
                }

                // On failure the LiveData keeps its last value and no message is shown, so
                // observers cannot see that a load failed.
                override fun onFailure(code: String?, message: String?) {}
            }
        )
    }

    fun postRecord(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        success: () -> Unit
    ) {
        ApiRequests.postAiTechRecord(activity, params, RecordCallback(success))
    }

    fun getFreeSpeak(
        activity: RxAppCompatActivity,
        fileUrl: String?,
        userText: String?,
        pageId: Long?,
        onSuccess: (FreeSpeakBean) -> Unit,
        onError: (String?) -> Unit
    ) {
        // Null arguments go into the map as nulls. The source type is fixed to ordinary here and
        // no lesson_type, lessonId or partType is sent.
        val params = mutableMapOf<String, Any?>(
            "file_url" to fileUrl,
            "user_text" to userText,
            "page_id" to pageId,
            /* 课程来源: ordinary-普通课程, customized-自定义课程 */
            "lesson_source_type" to "ordinary"
        )

        ApiRequests.qryFreeSpeak(
            activity,
            params,
            FreeSpeakCallback(
                onSuccess,
                onError,
                activity
            )
        )
    }

    fun uploadBadsound(activity: RxAppCompatActivity, url: String) {
        val params = mutableMapOf<String, Any>()
        params["bad_sound_url"] = url
        ApiRequests.postBadsound(activity, params, BadsoundCallback())
    }

    /**
     * qryFreeSpeak  网络请求回调
     */
    class FreeSpeakCallback(
        private val successCallback: (FreeSpeakBean) -> Unit,
        private val errorCallback: (String?) -> Unit,
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<FreeSpeakBean>() {

        override fun onSuccess(body: BaseBean<FreeSpeakBean>) {
            // When data is null, neither lambda runs, so a caller waiting for a result must not
            // count on one arriving.
            body.data?.let(successCallback)
        }

        override fun onFailure(code: String?, message: String?) {
            errorCallback(message)
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    /**
     * postAiTechRecord  网络请求回调
     */
    class RecordCallback(private val callback: () -> Unit) : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
            callback()
        }

        override fun onFailure(code: String?, message: String?) {}
    }

    /**
     * postBadsound 网络请求回调
     */
    class BadsoundCallback : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {}

        override fun onFailure(code: String?, message: String?) {}
    }
}
