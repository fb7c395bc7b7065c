/*
 * Offers two report requests, grammar course and IB practice, that share one shape: a parameter
 * map goes to an ApiRequests call and the resulting list of UnitReportBean reaches callBack. The
 * two observers have identical bodies and differ only in the request they are attached to. Null
 * data and failures never reach callBack, and a token refresh is started with no activity.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.UnitReportBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class UnitReportViewModel : ViewModel() {

    /**
     * 语法课 课程报告
     */
    fun getGrammarCourseReport(
        activity: RxAppCompatActivity,
        map: Map<String, Any?>,
        callBack: (data: List<UnitReportBean>) -> Unit
    ) {
        ApiRequests.grammarCourseReport(activity, map, GrammarReportCallback(callBack))
    }

    /**
     * IB课 练习课 报告
     */
    fun getIBPracticeReport(
        activity: RxAppCompatActivity,
        map: Map<String, Any?>,
        callBack: (data: List<UnitReportBean>) -> Unit
    ) {
        ApiRequests.IBPracticeReport(activity, map, IbPracticeReportCallback(callBack))
    }

    /**
     * An empty list is forwarded as it is, and only a null list is dropped.
     */
    class GrammarReportCallback(private val callBack: (data: List<UnitReportBean>) -> Unit) :
        ResponseObserver<List<UnitReportBean>>() {
        override fun onSuccess(body: BaseBean<List<UnitReportBean>>) {
            body.data?.let {
                callBack(it)
            }
        }

        override fun onFailure(code: String?, msg: String?) {}

        override fun onRefreshToken() {
            requestRefreshToken()
        }
    }

    /**
     * This behaves the same as GrammarReportCallback, with a separate class kept for each request.
     */
    class IbPracticeReportCallback(private val callBack: (data: List<UnitReportBean>) -> Unit) :
        ResponseObserver<List<UnitReportBean>>() {
        override fun onSuccess(body: BaseBean<List<UnitReportBean>>) {
            body.data?.let {
                callBack(it)
            }
        }

        override fun onFailure(code: String?, msg: String?) {}

        override fun onRefreshToken() {
            requestRefreshToken()
        }
    }

}
