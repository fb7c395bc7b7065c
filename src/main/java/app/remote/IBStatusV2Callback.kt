/*
 * Same handling as IBStatusCallback for the V2 status request: failures show the message through
 * App.showShort, and token refresh needs no activity.
 */
package app.remote

import com.garritor.px.app.App
import com.garritor.px.data.BaseBean
import com.garritor.px.data.IBBean
import com.garritor.px.utils.requestRefreshToken
import app.network.ResponseObserver

/**
 * IB今日状态请求v2
 */
class IBStatusV2Callback(private val callBack: (IBBean) -> Unit) : ResponseObserver<IBBean>() {
    override fun onFailure(code: String?, message: String?) {
        App.showShort(message)
    }

    override fun onRefreshToken() {
        requestRefreshToken()
    }

    override fun onSuccess(body: BaseBean<IBBean>) {
        // A null IBBean is dropped rather than passed on.
        if (body.data != null) {
            callBack(body.data)
        }
    }
}
