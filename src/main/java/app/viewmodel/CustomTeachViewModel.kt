/*
 * Drives a customized AI lesson. It fetches the first page by plan and unit, then later pages by
 * lesson id and page index, and alongside these it loads config, sends free-speak evaluations and
 * records progress, study duration and bad-sound uploads. The view model stores nothing; every
 * result goes straight to the lambda the caller passes, through one nested callback class per
 * request. Most callbacks keep the activity only to hand it to requestRefreshToken from
 * onRefreshToken. The study-duration callback takes no activity and ignores refresh as well as
 * failure.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiCustomTeachBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ConfigBean
import com.garritor.px.data.FreeSpeakBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 自定义AI课程内容Model
 */
class CustomTeachViewModel : ViewModel() {
    /**
     * qryCustomAiTeach
     */
    fun getCustomAiTech(
        activity: RxAppCompatActivity,
        planId: String?,
        unitId: String?,
        timbreId: String?,
        lang: String?,
        success: (AiCustomTeachBean) -> Unit
    ) {

        // These keys are camelCase, unlike the snake_case keys of the free-speak and bad-sound
        // maps, so each request keeps its own key naming.
        val params = mutableMapOf<String, Any?>(
            "planId" to planId,
            "unitId" to unitId,
            "timbreId" to timbreId,
            "lang" to lang
        )

        ApiRequests.qryCustomAiTeach(
            activity,
            params,
            CustomAiTeachCallback(
                success,
                activity
            )
        )
    }

    /**
     * qryCustomAiTechNextPage
     */
    fun getCustomAiTechNextPage(
        activity: RxAppCompatActivity,
        lessonId: String?,
        pageIdx: Int,
        timbreId: String?,
        lang: String?,
        success: (AiCustomTeachBean) -> Unit
    ) {

        // pageIdx is passed straight through. The caller decides which page comes next, because
        // the view model keeps no page counter.
        val params = mutableMapOf<String, Any?>(
            "lessonId" to lessonId,
            "pageIdx" to pageIdx,
            "timbreId" to timbreId,
            "lang" to lang
        )

        ApiRequests.qryCustomAiTechNextPage(
            activity,
            params,
            CustomAiTechNextPageCallback(
                success,
                activity
            )
        )
    }

    /**
     * postAiCustomTeachRecord
     */
    fun addLog(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        onSuccess: (() -> Unit)?
    ) {
        // onSuccess may be null for fire-and-forget logging, and AddLogCallback then skips it.
        ApiRequests.postAiCustomTeachRecord(
            activity,
            params,
            AddLogCallback(
                onSuccess,
                activity
            )
        )
    }

    /**
     * qryConfig
     */
    fun getConfig(
        activity: RxAppCompatActivity,
        callBack: (ConfigBean?) -> Unit
    ) {
        // A failure never calls callBack, so a caller must not wait on it before continuing.
        ApiRequests.qryConfig(
            activity,
            ConfigCallback(
                callBack,
                activity
            )
        )
    }

    /**
     * qryFreeSpeak
     */
    fun getFreeSpeak(
        activity: RxAppCompatActivity,
        fileUrl: String?,
        userText: String?,
        pageId: Long?,
        lessonId: String?,
        partType: String?,
        onSuccess: (FreeSpeakBean) -> Unit,
        onError: (String?) -> Unit
    ) {
        // lesson_type 2, the customized source type, lessonId and partType set this request apart
        // from the ordinary-lesson version, which sends none of them.
        val params = mutableMapOf<String, Any?>(
            "file_url" to fileUrl,
            "user_text" to userText,
            "page_id" to pageId,
            "lesson_type" to 2,
            /* 课程来源: ordinary-普通课程, customized-自定义课程 */
            "lesson_source_type" to "customized",
            "lessonId" to lessonId,
            "partType" to partType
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

    /**
     * addStudyDuration
     */
    fun postAddStudyDuration(params: Map<String, Any?>) {
        // Unlike the other calls, this passes no activity, and its callback discards success,
        // failure and refresh.
        ApiRequests.addStudyDuration(params, AddStudyDurationCallback())
    }


    /**
     * postBadsound
     */
    fun uploadBadsound(activity: RxAppCompatActivity, url: String) {
        val params = mutableMapOf<String, Any>()
        params["bad_sound_url"] = url
        ApiRequests.postBadsound(activity, params, BadsoundCallback(activity))
    }

    /**
     * addStudyDuration  网络请求回调
     */
    class AddStudyDurationCallback : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {}

        override fun onFailure(code: String?, message: String?) {}

        /**
         * Left empty, so a refresh signal during this request starts no token refresh, unlike the
         * other callbacks here.
         */
        override fun onRefreshToken() {}
    }

    /**
     * postBadsound 网络请求回调
     */
    class BadsoundCallback(private val activity: RxAppCompatActivity) : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {}

        override fun onFailure(code: String?, message: String?) {}

        /**
         * Only the refresh hook acts; the success or failure of the upload itself is ignored.
         */
        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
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
            // With null data the success lambda is skipped and errorCallback is not called either,
            // so the caller hears nothing.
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
     * qryConfig  网络请求回调
     */
    class ConfigCallback(
        private val callback: (ConfigBean?) -> Unit,
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<ConfigBean>() {
        override fun onSuccess(body: BaseBean<ConfigBean>) {
            // Passes data unchanged, so callBack can receive null even after a successful
            // response.
            callback(body.data)
        }

        override fun onFailure(code: String?, message: String?) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    /**
     * postAiCustomTeachRecord  网络请求回调
     */
    class AddLogCallback(
        private val callback: (() -> Unit)?,
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<Any>() {

        override fun onSuccess(body: BaseBean<Any>) {
            callback?.invoke()
        }

        override fun onFailure(code: String?, message: String?) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    /**
     * qryCustomAiTeach 网络请求回调
     */
    class CustomAiTeachCallback(
        private val callback: (AiCustomTeachBean) ->
        Unit,
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<AiCustomTeachBean>() {
        override fun onSuccess(body: BaseBean<AiCustomTeachBean>) {
            // A response without data calls nothing, just as a failure does, so the caller cannot
            // tell an empty first page from a failed request.
            body.data?.let(callback)
        }

        override fun onFailure(code: String?, message: String?) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    /**
     * qryCustomAiTechNextPage 网络请求回调
     */
    class CustomAiTechNextPageCallback(
        private val callback: (AiCustomTeachBean) ->
        Unit,
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<AiCustomTeachBean>() {
        override fun onSuccess(body: BaseBean<AiCustomTeachBean>) {
            // Same rule as the first-page callback: null data and failure both end without any
            // call to the caller.
            body.data?.let(callback)
        }

        override fun onFailure(code: String?, message: String?) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }
}
