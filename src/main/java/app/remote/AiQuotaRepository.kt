/*
 * Asks the server, through ApiRequests, whether an AI feature may still be used, and fetches
 * questionnaire options, delivering each result to a lambda supplied by the caller. Every public
 * method pairs the given activity with a private ResponseObserver subclass and hands both to the
 * matching ApiRequests call. The result therefore arrives later in that observer's onSuccess, not
 * as a return value. The observers share no state: each keeps only its lambda and the activity it
 * passes to requestRefreshToken. Every onFailure is empty, so a caller that must react to an error
 * gets no callback.
 */
package app.remote

import base.BasePresenter
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.UserInfoOptionBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class AiQuotaRepository : BasePresenter() {

    /**
     * The result arrives asynchronously. For example, server data true calls success(true), while
     * data null calls nothing at all.
     */
    fun getAiCustomizeQuota(activity: RxAppCompatActivity, success: (Boolean) -> Unit) {
        ApiRequests.checkAiCustomizeQuota(
            activity,
            AiCustomizeQuotaCallback(success, activity)
        )
    }

    fun qryQuestions(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        callBack: (ArrayList<UserInfoOptionBean>) -> Unit
    ) {
        ApiRequests.qryQuestionnaire(
            activity,
            params,
            AiQuestionnaireCallback(callBack, activity)
        )
    }

    fun getAiPracticeQuota(activity: RxAppCompatActivity, success: (Boolean) -> Unit) {
        ApiRequests.checkAiPracticeQuota(
            activity,
            AiPracticeQuotaCallback(success, activity)
        )
    }

    /**
     * Unlike the other two quota checks, this one forwards params with the request.
     */
    fun getAiTeachQuota(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        success: (Boolean) -> Unit
    ) {
        ApiRequests.checkAiTeachQuota(
            activity,
            params,
            AiTeachQuotaCallback(success, activity)
        )
    }

    /**
     * Hands body.data to the lambda without a null check, in contrast to the Boolean quota
     * observers below.
     */
    private class AiQuestionnaireCallback(
        val callBack: (ArrayList<UserInfoOptionBean>) -> Unit,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<ArrayList<UserInfoOptionBean>>() {
        override fun onSuccess(body: BaseBean<ArrayList<UserInfoOptionBean>>) {
            callBack(body.data)
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        /**
         * Empty, as in the three quota observers, so on failure the lambda is never invoked.
         */
        override fun onFailure(code: String?, message: String?) {
        }
    }

    private class AiCustomizeQuotaCallback(
        val success: (Boolean) -> Unit,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<Boolean>() {
        /**
         * The server's Boolean is forwarded as is; a missing one is not forwarded.
         */
        override fun onSuccess(body: BaseBean<Boolean>) {
            body.data?.let { success(it) }
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        override fun onFailure(code: String?, message: String?) {
        }
    }

    private class AiPracticeQuotaCallback(
        val success: (Boolean) -> Unit,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<Boolean>() {
        override fun onSuccess(body: BaseBean<Boolean>) {
            body.data?.let { success(it) }
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        override fun onFailure(code: String?, message: String?) {
        }
    }

    private class AiTeachQuotaCallback(
        val success: (Boolean) -> Unit,
        val activity: RxAppCompatActivity
    ) : ResponseObserver<Boolean>() {
        override fun onSuccess(body: BaseBean<Boolean>) {
            body.data?.let { success(it) }
        }

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }

        override fun onFailure(code: String?, message: String?) {
        }
    }
}
