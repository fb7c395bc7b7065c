/*
 * getData asks the server to make the plan and passes its data on. The other three calls all use
 * one kind of observer, built by done(), which runs success only on a successful answer. Every
 * refresh request goes to requestRefreshToken with the calling activity.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CustomStudyPlanBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * The custom study plan made from the survey: make it, confirm it, send feedback on it, or start
 * the survey again.
 */
class RecommendV3ViewModel : ViewModel() {

    fun getData(activity: RxAppCompatActivity, callback: (CustomStudyPlanBean) -> Unit) {
        ApiRequests.postMakePlan(activity, object : ResponseObserver<CustomStudyPlanBean>() {
            override fun onSuccess(body: BaseBean<CustomStudyPlanBean>) {
                // An answer without data calls nothing, so the callback always gets a plan.
                body.data?.let(callback)
            }

            override fun onFailure(code: String?, message: String?) {}

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }

    fun confirmPlan(activity: RxAppCompatActivity, planId: String?, success: () -> Unit) {
        // A null planId goes into the map as a null value.
        ApiRequests.postConfirmPlan(activity, mapOf("planId" to planId), done(activity, success))
    }

    fun feedback(activity: RxAppCompatActivity, planId: String?, desc: String, success: () -> Unit) {
        // This is the same postFeedback call that FeedbackViewModel uses, here with the keys
        // planId and content.
        ApiRequests.postFeedback(activity, mapOf("planId" to planId, "content" to desc), done(activity, success))
    }

    fun remakeCustomSurvey(activity: RxAppCompatActivity, success: () -> Unit) {
        ApiRequests.postRemakeCustomSurvey(activity, done(activity, success))
    }

    /**
     * Each call gets a new observer. Failures are dropped here, so success is the only signal the
     * caller receives.
     */
    private fun done(activity: RxAppCompatActivity, success: () -> Unit) = object : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
            success()
        }

        override fun onFailure(code: String?, message: String?) {}

        override fun onRefreshToken() {
            requestRefreshToken(activity)
        }
    }
}
