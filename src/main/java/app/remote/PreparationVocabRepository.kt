/*
 * Loads the preparation vocabulary list through ApiRequests.preparationVocabList and passes the
 * list to success. Errors are ignored, and a token-refresh signal calls requestRefreshToken with
 * the same activity.
 */
package app.remote

import base.BasePresenter
import app.network.ApiRequests
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.DictionaryBean
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 获取备考单词本列表仓库
 */
class PreparationVocabRepository  : BasePresenter() {
    fun getPreparationVocabList(
        activity: RxAppCompatActivity,
        params: Map<String, Any>,
        success: (List<DictionaryBean>) -> Unit
    ) {
        ApiRequests.preparationVocabList(activity, params, object : ResponseObserver<List<DictionaryBean>>() {

            override fun onSuccess(body: BaseBean<List<DictionaryBean>>) {
                // success runs only when data is non-null, so a null list gives the caller no
                // callback at all rather than an empty list.
                body.data?.let (success)
            }

            override fun onFailure(code: String, message: String) {
            }

            override fun onRefreshToken() {
                requestRefreshToken(activity)
            }

        })
    }
}
