package com.garritor.px.ui.lab.flash

import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.FlashCardBean
import com.garritor.px.utils.requestRefreshToken

class FlashCardDetailCallback (private val callBack:(FlashCardBean) -> Unit) :
    ResponseObserver<FlashCardBean>() {

    override fun onSuccess(body: BaseBean<FlashCardBean>) {
        // Null data never invokes callBack.
        body.data?.let(callBack)
    }

    override fun onRefreshToken() {
        requestRefreshToken()
    }

    /**
     * Failures do not call callBack.
     */
    override fun onFailure(code: String?, msg: String?) {
    }
}
