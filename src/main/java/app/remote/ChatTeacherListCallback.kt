/*
 * Adapts a teacher-list response to a List<TeacherBean> lambda for ChatSceneRepo.getTeacherList,
 * using the given activity for token refresh.
 */
package app.remote

import com.garritor.px.data.BaseBean
import com.garritor.px.data.TeacherBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ResponseObserver

/**
 * 教师列表请求
 */
class ChatTeacherListCallback(
    private val callBack: (List<TeacherBean>) -> Unit,
    private val activity: RxAppCompatActivity,
) : ResponseObserver<List<TeacherBean>>() {
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }

    override fun onSuccess(body: BaseBean<List<TeacherBean>>) {
        // Null data or an empty list skips the lambda, the same outcome as a failure, so callers
        // only ever receive at least one teacher.
        if (body.data != null && body.data.isNotEmpty()) {
            callBack(body.data)
        }
    }
}
