/*
 * Groups the home-screen requests: each method wraps the caller's lambda in a ResponseObserver and
 * passes it with the activity to ApiRequests, so results reach callers only through those lambdas.
 * Several calls mirror ChatSceneRepo but go through different observer classes.
 */
package app.remote

import base.BasePresenter
import app.network.ApiRequests
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.ConfigBean
import com.garritor.px.data.TeacherBean
import com.garritor.px.data.UserInfoOptionBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 数据仓库
 */
class HomeDataRepo : BasePresenter() {
    // 配置信息
    fun getConfig(activity: RxAppCompatActivity, callBack: (ConfigBean) -> Unit) {
        ApiRequests.qryConfig(activity, ConfigCallback(callBack, activity))
    }

    // 我的课程列表
    fun getMyCourses(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        success: (AiHomeCourseBean?) -> Unit,
    ) {
        // The lambda here takes a nullable AiHomeCourseBean, unlike ChatSceneRepo.getMyCourses.
        ApiRequests.qryMyCourses(activity, params, MyCoursesCallback(success, activity))
    }

    // 教师列表
    fun getTeacherList(activity: RxAppCompatActivity, callBack: (List<TeacherBean>) -> Unit) {
        // Parameters are an empty map; TeacherListCallback gets no activity and skips null or
        // empty lists.
        ApiRequests.qryTeacherList(activity, mutableMapOf(), TeacherListCallback(callBack))
    }

    // 是否有制定学习计划的额度
    fun getMakeStudyPlanQuota(activity: RxAppCompatActivity, success: (Boolean) -> Unit) {
        ApiRequests.checkMakeStudyPlanQuota(activity, QuotaCheckCallback(success, activity))
    }

    /**
     * 获取问卷信息
     */
    fun qryQuestions(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        callBack: (ArrayList<UserInfoOptionBean>) -> Unit,
    ) {
        ApiRequests.qryQuestionnaire(activity, params, QuestionsCallback(callBack, activity))
    }
}
