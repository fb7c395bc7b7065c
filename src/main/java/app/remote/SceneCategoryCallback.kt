/*
 * Adapts the scene category response to a List<SceneTabBean> lambda for
 * ChatSceneRepo.getSceneCategory, which supplies the activity used for token refresh.
 */
package app.remote

import com.garritor.px.data.BaseBean
import com.garritor.px.data.SceneTabBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ResponseObserver

/**
 * 分类标签列表请求
 */
class SceneCategoryCallback(
    private val callBack: (List<SceneTabBean>) -> Unit,
    private val activity: RxAppCompatActivity,
) : ResponseObserver<List<SceneTabBean>>() {
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<List<SceneTabBean>>) {
        // Unlike the teacher-list observers, an empty category list is still passed on to the
        // lambda.
        callBack(body.data as List<SceneTabBean>)
    }
}
