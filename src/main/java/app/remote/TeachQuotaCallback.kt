/*
 * Passes the Boolean data of a successful teach-quota response straight to success; failures are
 * ignored, and there is no token-refresh hook.
 */
package app.remote

import app.network.ResponseObserver
import com.garritor.px.data.BaseBean

class TeachQuotaCallback(
    private val success: (Boolean?) -> Unit,
) : ResponseObserver<Boolean>() {
    override fun onSuccess(body: BaseBean<Boolean>) {
        success(body.data)
    }

    override fun onFailure(errorCode: String?, errorMessage: String?) {
    }
}
