/*
 * Gathers the chat-scene requests behind one object: each method builds a ResponseObserver
 * subclass around the caller's lambda and hands it, with the activity, to the matching ApiRequests
 * call. Results arrive only through those lambdas, and no onFailure among the observers shown here
 * invokes its lambda. Observers built with the activity also use it for token refresh, while
 * ChitChatCfgCallback and the two IB observers refresh without it.
 */
package app.remote

import base.BasePresenter
import app.network.ApiRequests
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.ChitChatCfgBean
import com.garritor.px.data.IBBean
import com.garritor.px.data.SceneTabBean
import com.garritor.px.data.ScenesBean
import com.garritor.px.data.TeacherBean
import com.garritor.px.data.UserInfoOptionBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class ChatSceneRepo : BasePresenter() {

    /**
     * 获取闲聊配置信息
     */
    fun getChitChatCfg(activity: RxAppCompatActivity, callBack: (ChitChatCfgBean) -> Unit) {
        // Unlike most methods here, the activity goes only to ApiRequests; the observer refreshes
        // tokens without it.
        ApiRequests.qryChitChatCfg(activity, ChitChatCfgCallback(callBack))
    }

    /**
     * 获取IB今日状态
     */
    fun getIBTodayStatus(activity: RxAppCompatActivity, callBack: (IBBean) -> Unit) {
        ApiRequests.IBTodayStatus(activity, IBStatusCallback(callBack))
    }

    /**
     * 获取IB今日状态v2
     */
    fun getIBTodayStatusV2(activity: RxAppCompatActivity, callBack: (IBBean) -> Unit) {
        // V1 and V2 share IBBean as the result type but use separate ApiRequests calls and
        // observers; both observers show a toast with the failure message.
        ApiRequests.IBTodayStatusV2(activity, IBStatusV2Callback(callBack))
    }

    /**
     * 获取场景列表数据
     */
    fun getSceneList(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        success: (ScenesBean) -> Unit,
    ) {
        ApiRequests.sceneList(activity, params, SceneListCallback(success, activity))
    }

    /**
     * 获取场景分类标签列表数据
     */
    fun getSceneCategory(
        activity: RxAppCompatActivity,
        success: (List<SceneTabBean>) -> Unit,
    ) {
        ApiRequests.sceneCategory(activity, SceneCategoryCallback(success, activity))
    }

    /**
     * 获取问卷信息
     */
    fun qryQuestions(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        callBack: (ArrayList<UserInfoOptionBean>) -> Unit
    ) {
        ApiRequests.qryQuestionnaire(activity, params, ChatQuestionsCallback(callBack, activity))
    }

    /**
     * 获取教师列表
     */
    fun getTeacherList(
        activity: RxAppCompatActivity,
        callBack: (List<TeacherBean>) -> Unit
    ) {
        // Sends an empty mutable map as parameters; ChatTeacherListCallback drops null or empty
        // lists, so the lambda sees only non-empty ones.
        ApiRequests.qryTeacherList(
            activity,
            mutableMapOf(),
            ChatTeacherListCallback(callBack, activity)
        )
    }

    /**
     * 获取制定学习计划额度
     */
    fun getMakeStudyPlanQuota(
        activity: RxAppCompatActivity,
        success: (Boolean) -> Unit
    ) {
        ApiRequests.checkMakeStudyPlanQuota(activity, ChatQuotaCallback(success, activity))
    }

    /**
     * 获取我的课程信息
     */
    fun getMyCourses(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        success: (AiHomeCourseBean) -> Unit,
    ) {
        ApiRequests.qryMyCourses(activity, params, ChatMyCoursesCallback(success, activity))
    }
}
