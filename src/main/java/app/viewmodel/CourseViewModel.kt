/*
 * Loads a course list into one shared LiveData and checks an AI teaching quota through
 * ApiRequests. The logged-out and logged-in list requests both write to listLiveData, so observers
 * see whichever response arrives last. Only the logged-in request handles a token refresh signal,
 * and it does so by calling requestRefreshToken with the same activity. The quota check wraps the
 * caller's lambda in QuotaCallback instead of storing a result.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiCategoryBean
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CourseViewModel : ViewModel() {

    val listLiveData = MutableLiveData<AiCategoryBean>()
    fun getCourseListNoLogin(activity: RxAppCompatActivity, map: Map<String, Any?>?) {
        ApiRequests.qryCourseListNoLogin(activity, map, object : ResponseObserver<AiCategoryBean>() {
            override fun onSuccess(body: BaseBean<AiCategoryBean>) {
                // Assigning value rather than posting it requires onSuccess to run on the main
                // thread, and a null data is stored as null.
                listLiveData.value = body.data
            }

            override fun onFailure(errorMessage: String, errorCode: String) {

            }

        })
    }

    fun getCourseList(activity: RxAppCompatActivity, map: Map<String, Any?>?) {
        ApiRequests.qryCourseList(activity, map, object : ResponseObserver<AiCategoryBean>() {
            override fun onSuccess(body: BaseBean<AiCategoryBean>) {
                listLiveData.value = body.data
            }

            override fun onFailure(errorMessage: String, errorCode: String) {

            }

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }

        })
    }

    fun getAiTeachQuota(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        success: (isExceedQuota: Boolean) -> Unit
    ) {
        ApiRequests.checkAiTeachQuota(activity, params, QuotaCallback(success))
    }

    class QuotaCallback(private val success: (isExceedQuota: Boolean) -> Unit) : ResponseObserver<Boolean>() {
        override fun onSuccess(body: BaseBean<Boolean>) {
            // If the response carries no data, success is not called at all.
            body.data?.let { success.invoke(it) }
        }

        override fun onFailure(errorMessage: String, errorCode: String) {
        }

    }

}
