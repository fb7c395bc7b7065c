/*
 * Handles the limit response for the chat screen. On success with a positive limit, it opens the
 * video screen and passes the limit as an extra. Otherwise it shows the VIP dialog. On failure it
 * asks for a token refresh. Each path first dismisses the loading dialog.
 */
package com.garritor.px.ui.chat

import android.content.Intent
import android.os.Bundle
import app.network.ResponseObserver
import com.garritor.px.data.BaseBean
import com.garritor.px.data.LitmitBean
import com.garritor.px.ui.camera.AiVideoActivity
import com.garritor.px.utils.requestRefreshToken

class AIChatLimitObserver(
    private val activity: AIChatActivity
) : ResponseObserver<LitmitBean>() {

    override fun onFailure(code: String?, message: String?) {
        activity.loadDialog.dismiss()
        requestRefreshToken(activity)
    }

    override fun onSuccess(result: BaseBean<LitmitBean>) {
        activity.loadDialog.dismiss()
        val body = result.data
        // A response without a data body leaves the screen as it is, with no screen opened and no
        // dialog shown.
        body ?: return
        if (body.limit > 0) {
            val extras = Bundle()
            extras.putInt("limit", body.limit)
            val intent = Intent(activity, AiVideoActivity::class.java)
            intent.putExtras(extras)
            activity.startActivity(intent)
        } else {
            activity.showVipDialog()
        }
    }
}
