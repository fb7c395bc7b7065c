package app.remote

import app.network.ResponseObserver
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.BaseBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 学员课程请求
 * The activity is kept so that a token refresh can start from it.
 */
class MyCoursesCallback(
    private val success: (AiHomeCourseBean?) -> Unit,
    private val activity: RxAppCompatActivity
) : ResponseObserver<AiHomeCourseBean>() {
    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    /**
     * A response with no data still calls success, with null.
     */
    override fun onSuccess(body: BaseBean<AiHomeCourseBean>) {
        success(body.data)
    }

    override fun onFailure(errorCode: String?, errorMessage: String?) {

    }

}
