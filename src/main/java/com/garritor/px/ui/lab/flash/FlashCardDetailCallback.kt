/*
 * Adapts a FlashCardBean response into one nullable callback, so callers get the card on success
 * and null on failure.
 */
package com.garritor.px.ui.lab.flash

import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.FlashCardBean
import com.garritor.px.utils.requestRefreshToken

class FlashCardDetailCallback (private val callBack:(FlashCardBean?) -> Unit) :
    ResponseObserver<FlashCardBean>() {

    override fun onSuccess(body: BaseBean<FlashCardBean>) {
        // Null data reaches callBack as null.
        callBack(body.data)
    }

    override fun onRefreshToken() {
        // Token expiry never calls callBack, so a caller waiting on it gets no result on this
        // path.
        requestRefreshToken()
    }

    /**
     * Failures call callBack with null.
     */
    override fun onFailure(code: String?, msg: String?) {
        callBack(null)
    }
}
