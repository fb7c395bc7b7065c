/*
 * Builds one request body and sends it through ApiRequests.postFeedback. The observer passes each
 * outcome on: success runs the caller's lambda, a failure shows the server's message as a toast,
 * and a token-refresh request goes to requestRefreshToken with the same activity.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.showToast
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/** Sends the user's feedback: a 1-based mood (emoji) rating, the text and the picture addresses. */
class FeedbackViewModel : ViewModel() {
    fun feedback(
        activity: RxAppCompatActivity,
        emojiIndex: Int,
        content: String,
        pictureUrls: String,
        success: () -> Unit,
    ) {
        val params = mapOf(
            "emoji" to emojiIndex,
            "content" to content,
            "pictures" to pictureUrls,
        )
        ApiRequests.postFeedback(activity, params, object : ResponseObserver<Any>() {
            override fun onSuccess(body: BaseBean<Any>) {
                success()
            }

            override fun onFailure(code: String?, message: String?) {
                // A failure that carries no message shows nothing, and the caller is not told
                // about it.
                message?.showToast()
            }

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }
}
