/*
 * Adapts the IB today-status response to an IBBean lambda and, unlike most observers here, shows
 * the failure message with App.showShort.
 */
package app.remote

import com.garritor.px.app.App
import com.garritor.px.data.BaseBean
import com.garritor.px.data.IBBean
import com.garritor.px.utils.requestRefreshToken
import app.network.ResponseObserver

/**
 * IB今日状态请求
 */
class IBStatusCallback(private val callBack: (IBBean) -> Unit) : ResponseObserver<IBBean>() {
    override fun onFailure(code: String?, message: String?) {
        App.showShort(message)
    }

    override fun onRefreshToken() {
        requestRefreshToken()
    }

    override fun onSuccess(body: BaseBean<IBBean>) {
        // Null data skips the lambda, so only a present IBBean is delivered.
        if (body.data != null) {
            callBack(body.data)
        }
    }

}
