/*
 * Wraps four course requests (my courses, questionnaire, study-plan quota and last-study marking),
 * each sending the caller's activity to ApiRequests with a nested ResponseObserver. Successful
 * bodies are unwrapped from BaseBean and handed to the caller's lambda, while failures are
 * swallowed. A token-refresh signal calls requestRefreshToken with the same activity. The view
 * model keeps no state between calls.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.UserInfoOptionBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CourseViewModel2 : ViewModel() {

    fun getMyCourses(activity: RxAppCompatActivity, params:Map<String, Any?>,success:(data:AiHomeCourseBean) -> Unit){
        ApiRequests.qryMyCourses(activity, params,MyCoursesCallback(success,activity))
    }

    fun qryQuestions(activity: RxAppCompatActivity, params: Map<String, Any?>,callBack:(questions: ArrayList<UserInfoOptionBean>) -> Unit){
        ApiRequests.qryQuestionnaire(activity, params,QuestionsCallback(callBack,activity))
    }

    /**
     * 计划生成次数
     */
    fun getMakeStudyPlanQuota(activity: RxAppCompatActivity,success:(data: Boolean) -> Unit){
        // No parameter map is sent, and the quota answer reaches success as a Boolean.
        ApiRequests.checkMakeStudyPlanQuota(activity, StudyPlanQuotaCallback(success,activity))
    }

    /**
     * studyId is sent as given, even if null, and the server's answer is discarded.
     */
    fun postMarkLastStudy(activity: RxAppCompatActivity,studyId:String?){
        ApiRequests.markLastStudy(activity, studyId,LastStudyCallback(activity))
    }


    /**
     * body.data is passed straight to success with no null filter. The activity is held only so a
     * token refresh can start from it. Because onFailure does nothing, a caller waiting on success
     * gets no signal when the request fails.
     */
    class MyCoursesCallback(private val success:(data: AiHomeCourseBean) -> Unit,private val activity: RxAppCompatActivity): ResponseObserver<AiHomeCourseBean>() {
        override fun onSuccess(body: BaseBean<AiHomeCourseBean>) {
            success(body.data)
        }

        override fun onFailure(code: String?, msg: String?) {

        }

        override fun onRefreshToken() {
           requestRefreshToken(activity)
        }
    }


    class QuestionsCallback(private val callBack:(questions: ArrayList<UserInfoOptionBean>) -> Unit,private val activity: RxAppCompatActivity): ResponseObserver<ArrayList<UserInfoOptionBean>>() {
        override fun onSuccess(body: BaseBean<ArrayList<UserInfoOptionBean>>) {
            callBack(body.data)
        }

        override fun onFailure(code: String?, msg: String?) {

        }

        override fun onRefreshToken() {
           requestRefreshToken(activity)
        }
    }

    class StudyPlanQuotaCallback(private val success:(data: Boolean) -> Unit, private val activity: RxAppCompatActivity): ResponseObserver<Boolean>() {
        override fun onSuccess(body: BaseBean<Boolean>) {
            success(body.data)
        }

        override fun onFailure(code: String?, msg: String?) {

        }

        override fun onRefreshToken() {
           requestRefreshToken(activity)
        }
    }

    /**
     * No caller lambda is taken, so the only reaction this observer has is starting a token
     * refresh.
     */
    class LastStudyCallback(private val activity: RxAppCompatActivity): ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {

        }

        override fun onFailure(code: String?, msg: String?) {

        }

        override fun onRefreshToken() {
           requestRefreshToken(activity)
        }
    }
}
