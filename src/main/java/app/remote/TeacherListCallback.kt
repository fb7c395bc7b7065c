/*
 * Adapts the teacher-list response for HomeDataRepo.getTeacherList; it keeps no activity, so token
 * refresh calls requestRefreshToken with no argument.
 */
package app.remote

import com.garritor.px.data.BaseBean
import com.garritor.px.data.TeacherBean
import com.garritor.px.utils.requestRefreshToken
import app.network.ResponseObserver

/**
 * 教师列表请求
 */
class TeacherListCallback(private val callBack: (List<TeacherBean>) -> Unit) : ResponseObserver<List<TeacherBean>>() {
    override fun onFailure(code: String?, message: String?) {

    }

    override fun onRefreshToken() {
        requestRefreshToken()
    }

    override fun onSuccess(body: BaseBean<List<TeacherBean>>) {
        // Null or empty lists are dropped, so the lambda sees at least one teacher.
        if (body.data != null && body.data.isNotEmpty()) {
            callBack(body.data)
        }
    }
}
