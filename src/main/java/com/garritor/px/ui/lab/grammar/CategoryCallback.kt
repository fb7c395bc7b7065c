/*
 * Passes the category list to success when the response has data. Failures are dropped with no
 * action. A token-refresh signal calls requestRefreshToken with the held activity.
 */
package com.garritor.px.ui.lab.grammar

import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.SceneTabBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

internal class CategoryCallback(
    private val success: (List<SceneTabBean>) -> Unit,
    private val activity: RxAppCompatActivity
) : ResponseObserver<List<SceneTabBean>>() {

    override fun onSuccess(body: BaseBean<List<SceneTabBean>>) {
        body.data?.let { success(it) }
    }

    override fun onFailure(code: String?, message: String?) {}
    override fun onRefreshToken() {
        requestRefreshToken(activity)
    }
}
