/*
 * Requests the featured course list and hands the response data to the caller. When the observer's
 * onRefreshToken is called, it refreshes the token and then repeats the same request.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class GoodCoursesViewModel : ViewModel() {
    fun getGoodCourses(activity: RxAppCompatActivity, params: Map<String, Any?>, success: (AiHomeCourseBean) -> Unit) {
        // The observer receives this view model and the params so that it can repeat the call
        // itself.
        ApiRequests.qryGoodCourses(activity, params, GoodCoursesCallback(success, activity, this, params))
    }

    class GoodCoursesCallback(private val success: (AiHomeCourseBean) -> Unit, private val activity: RxAppCompatActivity,private val viewModel: GoodCoursesViewModel, private val params: Map<String, Any?>) : ResponseObserver<AiHomeCourseBean>() {
        override fun onSuccess(body: BaseBean<AiHomeCourseBean>) {
            // When data is null, or when the request fails, the success lambda is not called.
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {

        }

        // after the token is refreshed, the request is sent again
        override fun onRefreshToken() {
            // The lambda calls getGoodCourses again with the same activity, params and success
            // lambda, so the retry builds a fresh observer that can itself ask for another
            // refresh.
            requestRefreshToken(activity){viewModel.getGoodCourses(activity,params,success)}

        }
    }
}
