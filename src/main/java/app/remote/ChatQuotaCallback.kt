/*
 * Adapts the study-plan quota check to a Boolean lambda; ChatSceneRepo.getMakeStudyPlanQuota
 * creates it and passes the same activity it sends the request with.
 */
package app.remote

import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ResponseObserver

/**
 * 制定学习计划请求次数结果
 */
class ChatQuotaCallback(
    private val callBack: (Boolean) -> Unit,
    private val activity: RxAppCompatActivity,
) : ResponseObserver<Boolean>() {
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<Boolean>) {
        // The Boolean from data goes to the caller unchanged; failures reach only the empty
        // onFailure.
        callBack(body.data as Boolean)
    }

}
