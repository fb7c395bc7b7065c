/*
 * Adapts the scene list response to a ScenesBean lambda; ChatSceneRepo.getSceneList sends the
 * caller's params and passes its activity here for token refresh.
 */
package app.remote

import com.garritor.px.data.BaseBean
import com.garritor.px.data.ScenesBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ResponseObserver

/**
 * 场景列表请求
 */
class SceneListCallback(
    private val callBack: (ScenesBean) -> Unit,
    private val activity: RxAppCompatActivity,
) : ResponseObserver<ScenesBean>() {
    /**
     * Empty, so failed scene-list requests produce no callback.
     */
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<ScenesBean>) {
        callBack(body.data as ScenesBean)
    }

}
