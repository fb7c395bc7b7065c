/*
 * Passes a non-null lesson list to success. Missing data, any failure and the token-refresh signal
 * are all ignored with no action.
 */
package com.garritor.px.ui.lab.grammar

import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.LessonGuideBean

internal class LessonCallback(
    private val success: (List<LessonGuideBean>) -> Unit
) : ResponseObserver<List<LessonGuideBean>>() {

    override fun onSuccess(body: BaseBean<List<LessonGuideBean>>) {
        body.data?.let { success(it) }
    }

    override fun onFailure(code: String?, message: String?) {}
    override fun onRefreshToken() {}
}
