/*
 * Issues three requests: a scene room by sceneId, a study room by demoCode, and scoring of a
 * recording with caller-supplied params. Each goes through ApiRequests with its own observer.
 * Every observer calls the success lambda only when the response carries non-null data. Failures
 * and token-refresh signals are no-ops here, so the caller gets no callback in those cases.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.MiniSceneBean
import com.garritor.px.data.ScoreBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class SceneViewModel : ViewModel() {
    /**
     * 场景小屋
     */
    fun getMiniScene(activity: RxAppCompatActivity, sceneId: String?, success: (MiniSceneBean) -> Unit) {
        // The sceneId is wrapped in a single-entry map and is passed on even when it is null.
        ApiRequests.miniScene(activity, mapOf("sceneId" to sceneId), SceneCallback(success))
    }

    /**
     * 学习小屋
     */
    fun getStudyMiniScene(activity: RxAppCompatActivity, demoCode: String?, success: (MiniSceneBean) -> Unit) {
        // The demoCode is passed directly rather than in a map, and it may be null.
        ApiRequests.studyMiniScene(activity, demoCode, StudySceneCallback(success))
    }

    /**
     * 录音评分
     */
    fun postAiScoring(activity: RxAppCompatActivity, params: Map<String, Any?>, success: (ScoreBean) -> Unit) {
        // The params are passed through unchanged, so the caller builds the full scoring request.
        ApiRequests.aiScoring(activity, params, AiScoringCallback(success))
    }

    class SceneCallback(private val success: (MiniSceneBean) -> Unit) : ResponseObserver<MiniSceneBean>() {
        override fun onFailure(code: String?, message: String?) = Unit

        override fun onSuccess(body: BaseBean<MiniSceneBean>) {
            body.data?.let { success(it) }
        }

        override fun onRefreshToken() {
        }
    }

    class StudySceneCallback(private val success: (MiniSceneBean) -> Unit) : ResponseObserver<MiniSceneBean>() {
        override fun onFailure(code: String?, message: String?) = Unit

        override fun onSuccess(body: BaseBean<MiniSceneBean>) {
            body.data?.let { success(it) }
        }

        override fun onRefreshToken() {
        }
    }

    class AiScoringCallback(private val success: (ScoreBean) -> Unit) : ResponseObserver<ScoreBean>() {
        override fun onFailure(code: String?, message: String?) = Unit

        override fun onSuccess(body: BaseBean<ScoreBean>) {
            body.data?.let { success(it) }
        }

        override fun onRefreshToken() {
        }
    }

}
