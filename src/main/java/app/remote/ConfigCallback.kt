/*
 * Adapts the config response to a ConfigBean lambda for HomeDataRepo.getConfig, which passes its
 * own activity in for token refresh.
 */
package app.remote

import com.garritor.px.data.BaseBean
import com.garritor.px.data.ConfigBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ResponseObserver

/**
 * 配置信息请求
 */
class ConfigCallback(private val callBack: (ConfigBean) -> Unit, private val activity: RxAppCompatActivity) : ResponseObserver<ConfigBean>() {
    /**
     * Does nothing, so a failed config request leaves the caller without any call.
     */
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<ConfigBean>) {
        callBack(body.data as ConfigBean)
    }
}
