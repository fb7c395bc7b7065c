/*
 * recommendLiveData is the one piece of shared state: getRecommend fills it, and the page observes
 * it. The other two calls report back through lambdas. Failures are dropped, and every
 * token-refresh request goes to requestRefreshToken with the calling activity.
 */
package viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.RecommendCourseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/** The recommended-course page: the recommendation, starting the survey again, the lesson quota. */
class RecommendViewModel : ViewModel() {
    /**
     * This stays empty until the first successful answer that has data; each later answer replaces
     * it.
     */
    val recommendLiveData = MutableLiveData<RecommendCourseBean>()

    fun getRecommend(activity: RxAppCompatActivity) {
        ApiRequests.getRecommendCourse(activity, object : ResponseObserver<RecommendCourseBean>() {
            override fun onSuccess(body: BaseBean<RecommendCourseBean>) {
                // Setting value, as opposed to postValue, requires this callback to run on the
                // main thread. An answer without data leaves the previous recommendation in place.
                body.data?.let { recommendLiveData.value = it }
            }

            override fun onFailure(code: String?, message: String?) {}

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }

    /**
     * success runs only when the server accepts the request; on failure the caller hears nothing.
     */
    fun rechooseCourse(activity: RxAppCompatActivity, success: () -> Unit) {
        ApiRequests.postRechooseCourse(activity, object : ResponseObserver<Any>() {
            override fun onSuccess(body: BaseBean<Any>) {
                success()
            }

            override fun onFailure(code: String?, message: String?) {}

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }

    /** success gets whether the user may still take the lesson. */
    fun getAiTeachQuota(activity: RxAppCompatActivity, params: Map<String, Any?>, success: (Boolean) -> Unit) {
        // The params go to the server exactly as given.
        ApiRequests.checkAiTeachQuota(activity, params, object : ResponseObserver<Boolean>() {
            override fun onSuccess(body: BaseBean<Boolean>) {
                success(body.data)
            }

            override fun onFailure(code: String?, message: String?) {}

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }
        })
    }
}
