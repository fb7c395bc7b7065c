/*
 * Sends three network requests through ApiRequests: one for the config for a voice and language,
 * one for the custom lesson list of a plan, and one to retry plan generation. Each request wraps
 * the caller's lambda in a nested ResponseObserver. Each public method builds its parameter map,
 * passes the activity and the observer, and returns at once. The result arrives later through the
 * observer's onSuccess, and the view model keeps no state between calls.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ConfigBean
import com.garritor.px.data.CustomLessonBean
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class ConfigViewModel : ViewModel() {
    fun getConfig(activity: RxAppCompatActivity, timbreId: String?, lang: String?, callBack: (ConfigBean) -> Unit) {
        // A null timbreId or lang is still put in the map, with null as its value under the fixed
        // key.
        ApiRequests.qryConfigByParams(activity, mutableMapOf("timbreId" to timbreId, "lang" to lang), ConfigCallback(callBack))
    }

    fun qryCustomLessonList(
        activity: RxAppCompatActivity,
        planId: String?,
        timbreId: String?,
        lang: String?,
        success: (CustomLessonBean) -> Unit
    ) {
        ApiRequests.customLessonList(activity, mutableMapOf("planId" to planId, "timbreId" to timbreId, "lang" to lang), CustomLessonListCallback(success))
    }

    //重试生成计划
    fun retryPlanGen(activity: RxAppCompatActivity, planId: String?, callBack: (Any?) -> Unit) {
        ApiRequests.postRetryPlanGen(activity, mutableMapOf("planId" to planId), RetryPlanGenCallback(callBack))
    }

    class ConfigCallback(private val success: (ConfigBean) -> Unit) : ResponseObserver<ConfigBean>() {
        override fun onSuccess(body: BaseBean<ConfigBean>) {
            // The lambda runs only when the response carries data, so a null data field produces
            // no call, and neither does a failure.
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {
        }

        override fun onRefreshToken() {}
    }

    class CustomLessonListCallback(private val success: (CustomLessonBean) -> Unit) :
        ResponseObserver<CustomLessonBean>() {
        override fun onSuccess(body: BaseBean<CustomLessonBean>) {
            body.data?.let { success(it) }
        }

        override fun onFailure(code: String?, msg: String?) {
        }
    }

    class RetryPlanGenCallback(private val callBack: (Any?) -> Unit) : ResponseObserver<Any>() {
        override fun onSuccess(body: BaseBean<Any>) {
            // Unlike the other callbacks in this file, data is passed on even when it is null,
            // because the lambda accepts Any?.
            callBack(body.data)
        }

        override fun onFailure(code: String?, msg: String?) {
        }

        override fun onRefreshToken() {
        }
    }
}
