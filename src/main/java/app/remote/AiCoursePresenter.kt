/*
 * Forwards course and quota requests from an RxAppCompatActivity to ApiRequests, each paired with
 * a callback that hands the response data to a lambda the caller passes in. Every callback created
 * here also keeps the activity, so when the response observer's token-refresh hook fires,
 * requestRefreshToken runs from that same activity. Only getCustomLimit reports failures to its
 * caller, passing the error message to its error lambda; the other callbacks call nothing on
 * failure.
 */
package app.remote

import app.network.ApiRequests
import base.BasePresenter
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.SurveyItemBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class AiCoursePresenter : BasePresenter() {

    fun qryQuestions(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        callBack: (SurveyItemBean?) -> Unit
    ) {

    }


    fun getGoodCourses(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        success: (AiHomeCourseBean?) -> Unit
    ) {

    }

    fun getMyCourses(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        success: (AiHomeCourseBean?) -> Unit
    ) {
        // The activity goes both to the request and to the callback, and the callback uses it only
        // when a token refresh is needed.
        ApiRequests.qryMyCourses(activity, params, MyCoursesCallback(success, activity))
    }


    fun getAiCustomizeQuota(activity: RxAppCompatActivity, success: (Boolean?) -> Unit) {
        ApiRequests.checkAiCustomizeQuota(activity, CustomizeQuotaRefreshCallback(success, activity))
    }

    fun getAiTeachQuota(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        success: (Boolean?) -> Unit
    ) {
        ApiRequests.checkAiTeachQuota(activity, params, TeachQuotaRefreshCallback(success, activity))
    }

    fun getAiPracticeQuota(activity: RxAppCompatActivity, success: (Boolean?) -> Unit) {
        ApiRequests.checkAiPracticeQuota(activity, PracticeQuotaRefreshCallback(success, activity))
    }

    fun getCustomLimit(
        activity: RxAppCompatActivity,
        success: () -> Unit,
        error: (String?) -> Unit
    ) {
        ApiRequests.qryCustomLimit(activity, CustomLimitRefreshCallback(success, error, activity))
    }

    fun getOngoingPlan(
        activity: RxAppCompatActivity,
        success: (Int?) -> Unit
    ) {
        ApiRequests.checkOngoingPlan(activity, OngoingPlanCallback(success, activity))
    }

}
