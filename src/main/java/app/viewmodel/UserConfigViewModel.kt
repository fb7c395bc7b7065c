/*
 * Sends user-settings requests through ApiRequests, each paired with a nested observer: fetching a
 * config for a timbre id and language, changing the nickname, and submitting a custom
 * questionnaire. Failures are ignored in every observer, and the nickname change reports nothing
 * back to the caller.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ConfigBean
import com.garritor.px.data.SubmitQuestionReq
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class UserConfigViewModel : ViewModel() {

    /**
     * 获取配置
     * @param [timbreId] 音色id
     * @param [lang] 语种
     */
    fun getConfig(
        mActivity: RxAppCompatActivity,
        timbreId: String?,
        lang: String?,
        callBack: (ConfigBean) -> Unit
    ) {
        // Both keys are always put in the map; a null timbreId or lang stays as a null value
        // rather than being dropped.
        ApiRequests.qryConfigByParams(mActivity, mutableMapOf("timbreId" to timbreId, "lang" to lang), ConfigCallback(callBack))
    }

    fun modifyNickname(activity: RxAppCompatActivity, nickName: String) {
        ApiRequests.updateNickname(activity, nickName, NicknameCallback())
    }

    /**
     * 提交问卷调查
     */
    fun postQuestionForCustom(mActivity: RxAppCompatActivity, params: SubmitQuestionReq, listener: (String) -> Unit) {
        ApiRequests.postQuestionnaireForCustom(mActivity, params, QuestionnaireCallback(listener))
    }

    class ConfigCallback(private val success: (ConfigBean) -> Unit) : ResponseObserver<ConfigBean>() {
        override fun onFailure(code: String?, message: String?) = Unit

        override fun onSuccess(body: BaseBean<ConfigBean>) {
            success(body.data)
        }

        override fun onRefreshToken() {
        }
    }

    /**
     * It is typed on Any because the response payload is never read, and onSuccess does nothing.
     */
    class NicknameCallback : ResponseObserver<Any>() {
        override fun onFailure(code: String?, message: String?) = Unit

        override fun onSuccess(body: BaseBean<Any>) {
        }

        override fun onRefreshToken() {
        }
    }

    class QuestionnaireCallback(private val success: (String) -> Unit) : ResponseObserver<String>() {
        override fun onFailure(code: String?, message: String?) = Unit

        override fun onSuccess(body: BaseBean<String>) {
            // Only a non-null string payload reaches the listener. This observer overrides just
            // onFailure and onSuccess.
            body.data?.let { success(it) }
        }
    }
}
