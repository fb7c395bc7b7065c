/*
 * Handles the microphone permission result for AiTeachOptionsActivity, and the success callback
 * runs only when every requested permission is granted. On denial it shows a toast and hides the
 * activity's loading dialog. If the user chose not to be asked again, it opens the app's system
 * settings page.
 */
package com.garritor.px.ui.ai

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.ToastUtils
import com.garritor.px.R
import com.hjq.permissions.OnPermissionCallback

class RecordPermissionCallback(
    private val callback: () -> Unit,
    private val activity: AiTeachOptionsActivity)
    : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (allGranted) callback()
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        ToastUtils.showShort(activity.getString(R.string.text_noRecordPermission))
        activity.loadDialog.dismiss()
        if (doNotAskAgain) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
    }
}
