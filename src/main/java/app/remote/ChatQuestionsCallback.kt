/*
 * Adapts a questionnaire response to a lambda taking the ArrayList of UserInfoOptionBean;
 * ChatSceneRepo.qryQuestions builds it with its own activity, which is reused here for token
 * refresh.
 */
package app.remote

import com.garritor.px.data.BaseBean
import com.garritor.px.data.UserInfoOptionBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ResponseObserver

/**
 * 问卷请求
 */
class ChatQuestionsCallback(
    private val callBack: (ArrayList<UserInfoOptionBean>) -> Unit,
    private val activity: RxAppCompatActivity,
) : ResponseObserver<ArrayList<UserInfoOptionBean>>() {
    /**
     * Empty body: a failed request produces no callback at all.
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
