/*
 * Loads a filtered lesson list, the lesson categories and the AI-teach quota flag, each through an
 * ApiRequests call whose nested observer forwards the payload to the caller. None of the three
 * observers overrides onRefreshToken. All three leave onFailure empty, so on failure the caller
 * gets no call at all.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.LessonBean
import com.garritor.px.data.LessonCategoryBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class LessonViewModel : ViewModel() {
    fun getLessonList(
        activity: RxAppCompatActivity,
        params: Map<String, Any?>,
        callback: (MutableList<LessonBean.LessonItem>?) -> Unit
    ) {
        // params goes to ApiRequests unchanged; this method adds no keys of its own.
        ApiRequests.qryLessonList(activity, params, LessonListCallback(callback))
    }

    fun getLessonCategory(activity: RxAppCompatActivity, callback: (List<LessonCategoryBean>) -> Unit) {
        ApiRequests.qryLessonCategory(activity, LessonCategoryCallback(callback))
    }

    fun getAiTeachQuota(activity: RxAppCompatActivity, params: Map<String, Any?>, success: (Boolean) -> Unit) {
        ApiRequests.checkAiTeachQuota(activity, params, AiTeachQuotaCallback(success))
    }

    class LessonListCallback(private val callback: (MutableList<LessonBean.LessonItem>?) -> Unit) : ResponseObserver<LessonBean>() {
        override fun onSuccess(body: BaseBean<LessonBean>) {
            // The list is copied into a new mutable list. If data is present but its list is null,
            // the callback still runs and receives null: data with list = null gives
            // callback(null).
            body.data?.let { callback(it.list?.toMutableList()) }
        }

        override fun onFailure(code: String?, msg: String?) {}
    }

    class LessonCategoryCallback(private val callback: (List<LessonCategoryBean>) -> Unit) : ResponseObserver<List<LessonCategoryBean>>() {
        override fun onSuccess(body: BaseBean<List<LessonCategoryBean>>) {
            // The category list reaches the callback only when data is non-null.
            body.data?.let { callback(it) }
        }

        override fun onFailure(code: String?, msg: String?) {}
    }

    class AiTeachQuotaCallback(private val success: (Boolean) -> Unit) : ResponseObserver<Boolean>() {
        override fun onSuccess(body: BaseBean<Boolean>) {
            // body.data is forwarded without a null check, so the lambda receives the quota result
            // exactly as the server sent it.
            success(body.data)
        }

        override fun onFailure(code: String?, msg: String?) {}
    }
}
