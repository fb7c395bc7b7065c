/*
 * Loads data for the AI teaching screens: questionnaire options, configuration, the practice
 * quota, AI teaching questions and recommended courses. Each public method wraps the caller's
 * lambda and the activity in a private ResponseObserver. It then passes that observer, with any
 * params, to one ApiRequests call, so results come back through the observer rather than as return
 * values. The observers share nothing, and the activity is kept only for requestRefreshToken.
 * Their onFailure bodies are empty, so no lambda runs when a request fails.
 */
package app.remote

import base.BasePresenter
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ConfigBean
import com.garritor.px.data.SurveyItemBean
import com.garritor.px.data.UserInfoOptionBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class AiTeachRepository : BasePresenter() {

    /**
     * Uses the same request and the same delivery as AiQuotaRepository.qryQuestions; only the
     * observer class differs.
     */
    fun qryQuestions(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        callBack: (ArrayList<UserInfoOptionBean>) -> Unit
    ) {
        ApiRequests.qryQuestionnaire(
            activity,
            params,
            QuestionnaireCallback(callBack, activity)
        )
    }

    /**
     * Takes no params, and the ConfigBean from the response is passed on as it is.
     */
    fun getConfig(activity: RxAppCompatActivity, callBack: (ConfigBean) -> Unit) {
        ApiRequests.qryConfig(activity, ConfigCallback(callBack, activity))
    }

    /**
     * Makes the same ApiRequests call as AiQuotaRepository.getAiPracticeQuota, but its observer
     * forwards body.data without skipping a null value.
     */
    fun getAiPracticeQuota(activity: RxAppCompatActivity, success: (Boolean) -> Unit) {
        ApiRequests.checkAiPracticeQuota(
            activity,
            AiPracticeQuotaCheckCallback(success, activity)
        )
    }

    fun getAiTeachQuestions(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        callBack: (SurveyItemBean) -> Unit
    ) {
        ApiRequests.qryAiTeachQuestions(
            activity,
            params,
            AiTeachQuestionsCallback(callBack, activity)
        )
    }

    /**
     * Only a non-null AiHomeCourseBean reaches success. With data null the caller hears nothing,
     * not even through onFailure.
     */
    fun getGoodCourses(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        success: (AiHomeCourseBean) -> Unit
    ) {
        ApiRequests.qryGoodCourses(
            activity,
            params,
            GoodCoursesCallback(
                success,
                activity
            )
        )
    }

    private class ConfigCallback(
        val callBack: (ConfigBean) -> Unit,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<ConfigBean>() {
        override fun onSuccess(body: BaseBean<ConfigBean>) {
            callBack(body.data)
        }

        /**
         * Passes the stored activity to requestRefreshToken, and the lambda is not called in this
         * case.
         */
        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        override fun onFailure(code: String?, message: String?) {
        }
    }

    private class QuestionnaireCallback(
        val callBack: (ArrayList<UserInfoOptionBean>) -> Unit,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<ArrayList<UserInfoOptionBean>>() {
        override fun onSuccess(body: BaseBean<ArrayList<UserInfoOptionBean>>) {
            callBack(body.data)
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        override fun onFailure(code: String?, message: String?) {
        }
    }

    private class AiPracticeQuotaCheckCallback(
        val success: (Boolean) -> Unit,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<Boolean>() {
        override fun onSuccess(body: BaseBean<Boolean>) {
            success(body.data)
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        override fun onFailure(code: String?, message: String?) {
        }
    }

    /**
     * Delivers a single SurveyItemBean object to callBack, not a list.
     */
    private class AiTeachQuestionsCallback(
        val callBack: (SurveyItemBean) -> Unit,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<SurveyItemBean>() {
        override fun onSuccess(body: BaseBean<SurveyItemBean>) {
            callBack(body.data)
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        /**
         * Empty, like every onFailure here: a failed question load leaves callBack uncalled, so
         * any waiting UI state is the caller's to handle.
         */
        override fun onFailure(code: String?, message: String?) {
        }
    }

    private class GoodCoursesCallback(
        val success: (AiHomeCourseBean) -> Unit,
        val activity: RxAppCompatActivity
    ) :
        ResponseObserver<AiHomeCourseBean>() {
        override fun onSuccess(body: BaseBean<AiHomeCourseBean>) {
            body.data?.let {
                success(it)
            }
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        override fun onFailure(code: String?, message: String?) {
        }
    }

}
