/*
 * Builds parameter maps for custom-lesson requests and hands them to ApiRequests along with result
 * observers. A null timbreId, unitId or lang becomes an empty string, while planId is kept as
 * given, possibly null. List and teach results reach the caller only when body.data is non-null,
 * but the retry result is passed on even when it is null. Token refresh is handled differently per
 * observer, as noted on each one.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiCustomTeachBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CustomLessonBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CustomLessonViewModel : ViewModel() {
    /**
     * 自定义课程列表
     */
    fun qryCustomLessonList(
        activity: RxAppCompatActivity,
        planId: String?,
        timbreId: String?,
        lang: String?,
        success: (data: CustomLessonBean) -> Unit
    ) {
        // For example, planId "p1", timbreId null and lang "en" produce the map {planId=p1,
        // timbreId=, lang=en}.
        ApiRequests.customLessonList(
            activity, mutableMapOf("planId" to planId, "timbreId" to (timbreId ?: ""), "lang" to (lang ?: "")),
            CustomLessonListCallback(success)
        )
    }

    /**
     * 查询自定义教材的内容
     */
    fun getCustomAiTech(
        activity: RxAppCompatActivity,
        planId: String?,
        unitId: String?,
        timbreId: String?,
        lang: String?,
        success: (data: AiCustomTeachBean) -> Unit
    ) {
        ApiRequests.qryCustomAiTeach(
            activity, mutableMapOf(
                "planId" to planId, "unitId" to (unitId ?: ""),
                "timbreId" to (timbreId ?: ""), "lang" to (lang ?: "")
            ), AiCustomTeachCallback(success, activity)
        )
    }

    /**
     * 重试生成课程
     */
    fun retryPlanGen(
        activity: RxAppCompatActivity,
        planId: String?,
        callBack: (data: Any?) -> Unit
    ) {
        // Only planId is sent, and callBack receives body.data, which can be null, so callers must
        // accept null.
        ApiRequests.postRetryPlanGen(
            activity,
            mutableMapOf("planId" to planId),
            RetryPlanGenCallback(callBack)
        )
    }

    /**
     * This observer starts a token refresh using the activity it holds.
     */
    class AiCustomTeachCallback(
        private val success: (data: AiCustomTeachBean) -> Unit,
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<AiCustomTeachBean>() {
        override fun onSuccess(body: BaseBean<AiCustomTeachBean>) {
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    /**
     * onRefreshToken is not overridden here, so ResponseObserver's own behaviour applies, and no
     * activity is held.
     */
    class CustomLessonListCallback(private val success: (data: CustomLessonBean) -> Unit) :
        ResponseObserver<CustomLessonBean>() {
        override fun onSuccess(body: BaseBean<CustomLessonBean>) {
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {}
    }

    /**
     * Both failure and the token-refresh signal are ignored, so callBack runs only on success.
     */
    class RetryPlanGenCallback(private val callBack: (data: Any?) -> Unit) : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
            callBack(body.data)
        }

        override fun onFailure(code: String?, msg: String?) {
        }

        override fun onRefreshToken() {
        }
    }
}
