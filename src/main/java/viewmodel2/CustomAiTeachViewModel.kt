/*
 * Fetches AI teaching content for one lesson part, checks the study-plan quota and loads a lesson
 * plan overview. Each call pairs an ApiRequests method with a nested observer that forwards the
 * response data to the caller's lambda. The teach and quota observers also hold the activity, so
 * that onRefreshToken can call requestRefreshToken with it; the overview observer does not
 * override that hook. Nothing is stored in the view model, so each call stands alone.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiCustomTeachBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CustomLessonPlanBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CustomAiTeachViewModel : ViewModel() {
    fun getCustomAiTeach(
        activity: RxAppCompatActivity,
        planId: String?,
        unitId: String?,
        lessonId: String?,
        partType: String?,
        timbreId: String?,
        lang: String?,
        success: (AiCustomTeachBean) -> Unit
    ) {
        // All six ids go into one map under fixed keys, and any null argument is kept as a null
        // value.
        ApiRequests.qryCustomAiTeach(
            activity,
            mutableMapOf(
                "planId" to planId,
                "unitId" to unitId,
                "lessonId" to lessonId,
                "partType" to partType,
                "timbreId" to timbreId,
                "lang" to lang
            ),
            CustomAiTeachCallback(success, activity)
        )
    }

    fun getLearnStudyPlanQuota(activity: RxAppCompatActivity, success: (Boolean) -> Unit) {
        ApiRequests.checkLearnStudyPlanQuota(activity, LearnStudyPlanQuotaCallback(success, activity))
    }

    fun getLessonOverview(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        callback: (CustomLessonPlanBean) -> Unit,
    ) {
        // params is passed through unchanged, so the caller decides which keys the request
        // carries.
        ApiRequests.qryCustomLessonPlan(activity, params, LessonOverviewCallback(callback))
    }

    class CustomAiTeachCallback(
        private val success: (AiCustomTeachBean) -> Unit,
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<AiCustomTeachBean>() {
        override fun onSuccess(body: BaseBean<AiCustomTeachBean>) {
            // Only a non-null data field reaches the lambda, and the empty onFailure means
            // failures never call it.
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {
        }

        override fun onRefreshToken() {
            // This only refreshes the token; the teach request is not sent again here, unlike in
            // GoodCoursesCallback.
            requestRefreshToken(activity)
        }
    }

    class LearnStudyPlanQuotaCallback(
        private val success: (Boolean) -> Unit,
        private val activity: RxAppCompatActivity
    ) : ResponseObserver<Boolean>() {
        override fun onSuccess(body: BaseBean<Boolean>) {
            // data is passed straight to the lambda, without the null check that the other
            // callbacks in this file use.
            success(body.data)
        }

        override fun onFailure(code: String?, msg: String?) {
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }

    class LessonOverviewCallback(private val callback: (CustomLessonPlanBean) -> Unit) :
        ResponseObserver<CustomLessonPlanBean>() {
        override fun onSuccess(body: BaseBean<CustomLessonPlanBean>) {
            body.data?.let { callback(it) }
        }

        override fun onFailure(code: String?, msg: String?) {
        }
    }
}
