/*
 * Requests scene intro data for the given params and passes the SceneIntroBean to success only
 * when the response holds non-null data. Failures are ignored, and a token refresh is started with
 * the same activity.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.SceneIntroBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class SceneIntroViewModel: ViewModel() {

    /**
     * 场景导读界面
     */
    fun getSceneIntro(activity: RxAppCompatActivity, params:Map<String, Any>, success:(data: SceneIntroBean) -> Unit){
        // params has non-null values here, unlike the Map<String, Any?> that the other request
        // methods take.
        ApiRequests.sceneIntro(activity, params,SceneIntroCallback(success,activity))
    }

    class SceneIntroCallback(private val success:(data: SceneIntroBean) -> Unit, private val activity: RxAppCompatActivity): ResponseObserver<SceneIntroBean>() {
        override fun onSuccess(body: BaseBean<SceneIntroBean>) {
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {

        }

        override fun onRefreshToken() {
           requestRefreshToken(activity)
        }
    }
}
