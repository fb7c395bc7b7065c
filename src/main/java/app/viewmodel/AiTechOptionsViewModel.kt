/*
 * Fetches the AI lesson options for a lesson and posts them to a LiveData, saves the chosen course
 * mode and reports the outcome through a Boolean LiveData, and starts a restudy whose result goes
 * to a plain lambda. Each call builds or forwards a parameter map to ApiRequests together with the
 * activity. When a failure carries a server message, that message is shown as a toast.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.AiTeachOptionsBean
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.CommonUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * AI课程选项与学习模式Model
 */
class AiTechOptionsViewModel : ViewModel() {

    /**
     * Receives body.data unchanged, so observers can get null when a successful response has no
     * data. Nothing is posted on failure.
     */
    val aiTechOptionsLiveData = MutableLiveData<AiTeachOptionsBean>()
    /**
     * Set to true after a successful save and to false after a failure, so observers see both
     * outcomes. Of the three requests here, only this one reports failure to observers.
     */
    val saveCourseModeLiveData = MutableLiveData<Boolean>()

    /**
     * qryAiTechOptions
     */
    fun getAiTechOptions(activity: RxAppCompatActivity, lessonId: String?) {
        val params = mutableMapOf<String, Any?>()
        params["lesson_id"] = lessonId
        ApiRequests.qryAiTechOptions(activity, params, object : ResponseObserver<AiTeachOptionsBean>() {
            override fun onSuccess(body: BaseBean<AiTeachOptionsBean>) {
                aiTechOptionsLiveData.value = body.data
            }

            override fun onFailure(code: String?, message: String?) {
                message?.let { CommonUtils.showToast(it) }
            }
        })
    }

    /**
     * postRestudy
     */
    fun restudy(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        success: (() -> Unit)
    ){
        // The lambda runs only on success. On failure the caller is never called back, and the
        // only sign of it is the toast.
        ApiRequests.postRestudy(activity, params, RestudyCallback(success))
    }

    /**
     * postSaveCourseMode
     */
    fun saveCourseMode(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>
    ) {
        ApiRequests.postSaveCourseMode(activity, params, object : ResponseObserver<Any>() {
            override fun onSuccess(body: BaseBean<Any>) {
                saveCourseModeLiveData.value = true
            }

            override fun onFailure(code: String?, message: String?) {
                message?.let { CommonUtils.showToast(it) }
                saveCourseModeLiveData.value = false
            }
        })
    }

    /**
     * postRestudy 网络请求回调
     */
    class RestudyCallback(private val callback: ()-> Unit): ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
            callback()
        }

        override fun onFailure(code: String?, message: String?) {
            message?.let { CommonUtils.showToast(it) }
        }
    }
}
