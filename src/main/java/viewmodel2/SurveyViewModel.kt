/*
 * questionsLiveData is the only state: getAiTeachQuestions replaces its value with each answer
 * that has data, and the screen observes it. fixBasicinfo reports back only through its success
 * lambda. Failures are dropped in both methods, and refresh requests go to requestRefreshToken.
 */
package viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.SurveyItemBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/** The survey: the next questions arrive in questionsLiveData; fixBasicinfo saves an answer. */
class SurveyViewModel : ViewModel() {
    val questionsLiveData = MutableLiveData<SurveyItemBean>()

    /**
     * The params are sent as given. A failure, or an answer without data, leaves the LiveData
     * unchanged, so observers see no new questions.
     */
    fun getAiTeachQuestions(activity: RxAppCompatActivity, params: Map<String, Any?>) {
        ApiRequests.qryAiTeachQuestions(activity, params, object : ResponseObserver<SurveyItemBean>() {
            override fun onSuccess(body: BaseBean<SurveyItemBean>) {
                // Setting value requires this callback to run on the main thread.
                body.data?.let { questionsLiveData.value = it }
            }

            override fun onFailure(code: String?, message: String?) {}

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }

    /**
     * success runs only after the server accepts the answer; on failure the caller is not told.
     */
    fun fixBasicinfo(activity: RxAppCompatActivity, params: Map<String, Any?>, success: () -> Unit) {
        ApiRequests.postBasicinfo(activity, params, object : ResponseObserver<Any>() {
            override fun onSuccess(body: BaseBean<Any>) {
                success()
            }

            override fun onFailure(code: String?, message: String?) {}

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }
}
