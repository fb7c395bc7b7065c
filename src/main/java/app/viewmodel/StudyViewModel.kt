/*
 * Loads the study list into studyListLiveData and checks an AI teaching quota, each through an
 * ApiRequests call with a ResponseObserver. The quota flow matches CourseViewModel's: the caller's
 * lambda is wrapped in a nested QuotaCallback and called only on success.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiCategoryBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.SurveyItemBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class StudyViewModel : ViewModel() {

    val studyListLiveData = MutableLiveData<AiCategoryBean>()

    fun getMyStudyList(activity: RxAppCompatActivity, map: Map<String, Any?>?) {
        ApiRequests.qryMyStudyList(activity, map, object : ResponseObserver<AiCategoryBean>() {
            override fun onSuccess(body: BaseBean<AiCategoryBean>) {
                // Unlike the logged-in course list request, this observer does not override
                // onRefreshToken.
                studyListLiveData.value = body.data
            }

            override fun onFailure(errorMessage: String, errorCode: String) {

            }

        })
    }

    // Does nothing: no request is made and callBack is never invoked.
    fun qryQuestions(
        activity: RxAppCompatActivity,
        callBack: (questionBean: SurveyItemBean) -> Unit
    ) {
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
            // A null data skips the lambda, so the caller gets no callback for that response, just
            // as it gets none on failure.
            body.data?.let { success(it) }
        }

        override fun onFailure(errorMessage: String, errorCode: String) {
        }

    }

}
