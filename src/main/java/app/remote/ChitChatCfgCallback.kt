/*
 * Adapts the chit-chat config response to a ChitChatCfgBean lambda; it holds no activity, so token
 * refresh uses the no-argument requestRefreshToken.
 */
package app.remote

import com.garritor.px.data.BaseBean
import com.garritor.px.data.ChitChatCfgBean
import com.garritor.px.utils.requestRefreshToken
import app.network.ResponseObserver

/**
 * 闲聊配置请求
 */
class ChitChatCfgCallback(private val callBack: (ChitChatCfgBean) -> Unit) : ResponseObserver<ChitChatCfgBean>() {
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken()
    }

    override fun onSuccess(body: BaseBean<ChitChatCfgBean>) {
        // Null data is skipped, so the lambda runs only with a present config.
        if (body.data != null) {
            callBack(body.data)
        }
    }

}
