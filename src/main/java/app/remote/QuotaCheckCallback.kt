/*
 * Adapts the study-plan quota check for HomeDataRepo to a Boolean lambda, refreshing the token
 * with the activity the request was sent from.
 */
package app.remote

import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ResponseObserver

/**
 * 制定学习计划次数检查结果
 */
class QuotaCheckCallback(
    private val callBack: (Boolean) -> Unit,
    private val activity: RxAppCompatActivity,
) : ResponseObserver<Boolean>() {
    /**
     * No failure handling: the lambda runs only after success.
     */
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<Boolean>) {
        callBack(body.data as Boolean)
    }

}
