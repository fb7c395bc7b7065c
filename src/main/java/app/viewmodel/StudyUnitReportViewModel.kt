/*
 * Fetches a unit report list for the given map and forwards it to callBack when the response data
 * is non-null. An empty list is still forwarded, but a null list or a failure leaves callBack
 * uncalled. A token refresh is started without an activity.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.UnitReportBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class StudyUnitReportViewModel : ViewModel() {
    /**
     * 课程报告
     */
    fun getStudyUnitReport(
        activity: RxAppCompatActivity,
        map: Map<String, Any?>,
        callBack: (data: List<UnitReportBean>) -> Unit
    ) {
        ApiRequests.studyUnitReport(activity, map, StudyUnitReportCallback(callBack))
    }

    class StudyUnitReportCallback(private val callBack: (data: List<UnitReportBean>) -> Unit) :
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
