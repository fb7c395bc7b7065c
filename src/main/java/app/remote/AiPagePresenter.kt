/*
 * Loads the AI page's tabs and text for the view, which must be an AiFragment, and hands the
 * results back through its getTabsSuccess and getPageTextSuccess methods; the quota and limit
 * checks report to lambdas passed in by the caller instead. Tabs and text each have two forms: the
 * NoLogin request has no token-refresh hook, while the other overrides onRefreshToken to run
 * requestRefreshToken from the fragment's activity. The quota checks here use the callback classes
 * that keep no activity and override no refresh hook. Only getCustomLimit reports a failure back,
 * as the error message.
 */
package app.remote

import app.network.ApiRequests
import app.network.ResponseObserver
import base.BasePresenter
import com.garritor.px.data.AiPageTabBean
import com.garritor.px.data.AiPageTextBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.SurveyItemBean
import com.garritor.px.ui.ai.AiFragment
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class AiPagePresenter : BasePresenter() {

    fun getTabsNoLogin() {
        // Both casts run when the method is called: if view is not an AiFragment, or its activity
        // is not an RxAppCompatActivity (null included), the call throws before any request is
        // sent.
        ApiRequests.qryAiPageTabsNoLogin(
            (view as AiFragment).activity as RxAppCompatActivity,
            object : ResponseObserver<List<AiPageTabBean>>() {
                override fun onSuccess(body: BaseBean<List<AiPageTabBean>>) {
                    (view as AiFragment).getTabsSuccess(body.data)
                }

                override fun onFailure(errorCode: String?, errorMessage: String?) {

                }
            })
    }


    fun getTabs() {

        ApiRequests.qryAiPageTabs(
            (view as AiFragment).activity as RxAppCompatActivity,
            object : ResponseObserver<List<AiPageTabBean>>() {
                // The fragment and its activity are looked up again when the hook fires rather
                // than captured at request time, so both must still be in place at that moment.
                override fun onRefreshToken() {
                    requestRefreshToken((view as AiFragment).activity as RxAppCompatActivity)
                }
                override fun onSuccess(body: BaseBean<List<AiPageTabBean>>) {

                    (view as AiFragment).getTabsSuccess(body.data)
                }

                override fun onFailure(errorCode: String?, errorMessage: String?) {

                }
            })
    }

    fun getAiPageTextNoLogin() {
        ApiRequests.qryAiPageTextNoLogin(
            (view as AiFragment).activity as RxAppCompatActivity,
            object : ResponseObserver<AiPageTextBean>() {
                override fun onSuccess(body: BaseBean<AiPageTextBean>) {
                    (view as AiFragment).getPageTextSuccess(body.data)
                }

                override fun onFailure(errorCode: String?, errorMessage: String?) {

                }
            })
    }

    fun getAiPageText() {
        ApiRequests.qryAiPageText(
            (view as AiFragment).activity as RxAppCompatActivity,
            object : ResponseObserver<AiPageTextBean>() {
                override fun onRefreshToken() {
                    requestRefreshToken((view as AiFragment).activity as RxAppCompatActivity)
                }

                override fun onSuccess(body: BaseBean<AiPageTextBean>) {
                    (view as AiFragment).getPageTextSuccess(body.data)
                }

                override fun onFailure(errorCode: String?, errorMessage: String?) {

                }
            })
    }


    fun qryQuestions(
        activity: RxAppCompatActivity,
        callBack: (SurveyItemBean?) -> Unit
    ) {

    }

    /**
     * Unlike the matching call in AiCoursePresenter, the callback here holds no activity and has
     * no token-refresh hook.
     */
    fun getAiCustomizeQuota(activity: RxAppCompatActivity, success: (Boolean?) -> Unit) {
        ApiRequests.checkAiCustomizeQuota(activity, CustomizeQuotaCallback(success))
    }

    fun getAiTeachQuota(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        success: (Boolean?) -> Unit
    ) {
        ApiRequests.checkAiTeachQuota(activity, params, TeachQuotaCallback(success))
    }

    fun getAiPracticeQuota(activity: RxAppCompatActivity, success: (Boolean?) -> Unit) {
        ApiRequests.checkAiPracticeQuota(activity, PracticeQuotaCallback(success))
    }

    fun getCustomLimit(
        activity: RxAppCompatActivity,
        success: () -> Unit,
        error: (String?) -> Unit
    ) {
        ApiRequests.qryCustomLimit(activity, CustomLimitCallback(success, error))
    }
}
