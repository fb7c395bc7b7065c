/*
 * Adapts the questionnaire response for HomeDataRepo.qryQuestions to an ArrayList lambda; it
 * matches ChatQuestionsCallback and also reuses the request's activity for token refresh.
 */
package app.remote

import com.garritor.px.data.BaseBean
import com.garritor.px.data.UserInfoOptionBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ResponseObserver

/**
 * 问卷信息请求
 */
class QuestionsCallback(
    private val callBack: (ArrayList<UserInfoOptionBean>) -> Unit,
    private val activity: RxAppCompatActivity,
) : ResponseObserver<ArrayList<UserInfoOptionBean>>() {
    /**
     * Empty, so a failed questionnaire request never reaches the caller's lambda.
     */
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<ArrayList<UserInfoOptionBean>>) {
        callBack(body.data as ArrayList<UserInfoOptionBean>)
    }

}
