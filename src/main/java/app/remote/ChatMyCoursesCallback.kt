/*
 * Adapts a my-courses response from ResponseObserver to a plain AiHomeCourseBean lambda, keeping
 * the activity only so token refresh can be tied to it.
 */
package app.remote

import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ResponseObserver

/**
 * 课程请求
 */
class ChatMyCoursesCallback(
    private val callBack: (AiHomeCourseBean) -> Unit,
    private val activity: RxAppCompatActivity,
) : ResponseObserver<AiHomeCourseBean>() {
    /**
     * Left empty, so on failure the caller's lambda never runs.
     */
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<AiHomeCourseBean>) {
        callBack(body.data as AiHomeCourseBean)
    }
}
