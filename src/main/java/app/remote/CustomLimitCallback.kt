/*
 * Maps a response onto two lambdas: success runs with no data on any success, and error receives
 * only the message while the error code is dropped.
 */
package app.remote

import app.network.ResponseObserver
import com.garritor.px.data.BaseBean

class CustomLimitCallback(
    private val success: () -> Unit,
    private val error: (String?) -> Unit
) : ResponseObserver<Any>() {
    override fun onSuccess(body: BaseBean<Any>) {
        success()
    }

    override fun onFailure(errorCode: String?, errorMessage: String?) {
        error(errorMessage)
    }
}
