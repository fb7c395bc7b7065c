package app.remote

import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ResponseObserver

/**
 * 学员课程请求
 */
class MyCoursesCallback(
    private val callBack: (AiHomeCourseBean) -> Unit,
    private val activity: RxAppCompatActivity,
) : ResponseObserver<BaseBean<AiHomeCourseBean>>() {
    /**
     * Failure leaves callBack uncalled.
     */
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<AiHomeCourseBean>) {
        // A null data makes this cast throw; callBack only ever receives a non-null
        // AiHomeCourseBean.
        callBack(body.data as AiHomeCourseBean)
    }
}
