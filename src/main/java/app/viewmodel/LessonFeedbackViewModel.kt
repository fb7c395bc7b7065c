/*
 * Sends a lesson feedback map through ApiRequests and calls the caller's no-argument callBack
 * after a successful response that carries non-null data. Failures are silent.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class LessonFeedbackViewModel : ViewModel() {
    /**
     * 反馈
     */
    fun postLessonFeedback(
        activity: RxAppCompatActivity,
        map: Map<String, Any?>,
        callBack: () -> Unit
    ) {
        ApiRequests.lessonFeedback(activity, map, LessonFeedbackCallback(callBack))
    }

    class LessonFeedbackCallback(private val callBack: () -> Unit) : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
            // A success body with null data counts as not done, so callBack is skipped.
            if (body.data != null) {
                callBack()
            }
        }

        override fun onFailure(code: String?, msg: String?) {}
        override fun onRefreshToken() {
            // requestRefreshToken is called here with no activity argument.
            requestRefreshToken()
        }
    }
}
