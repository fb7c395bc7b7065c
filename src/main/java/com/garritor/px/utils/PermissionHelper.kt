/*
 * Requests runtime permissions through XXPermissions and routes the outcome to caller callbacks.
 * The two audio-and-camera variants, one for an Activity and one for a Fragment, call success only
 * when every requested permission was granted, call onFailure on any denial, and, when asking
 * again is blocked and showSettingsDialog is true, show a dialog whose right button opens this
 * app's settings page. The single-permission helpers show a short toast on denial and open the
 * settings page directly when asking again is blocked.
 */
package com.garritor.px.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.garritor.px.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import app.dialog.TwoButtonDialog

fun requestAudioCameraPermission(
    context: Activity,
    success: () -> Unit,
    onFailure: (() -> Unit)? = null,
    showSettingsDialog: Boolean = true
) {
    XXPermissions.with(context)
        .permission(
            Permission.RECORD_AUDIO,
            Permission.CAMERA
        )
        .request(object : OnPermissionCallback {
            // With allGranted false, for example audio granted but camera refused, nothing happens
            // here and success is not called.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) success()
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                onFailure?.invoke()
                // doNotAskAgain means the system prompt will not appear again, so the settings
                // page is the remaining way to grant; onFailure has already run by this point.
                if (showSettingsDialog && doNotAskAgain) {
                    TwoButtonDialog(context)
                        .setTitle(context.getString(R.string.text_denied_permission))
                        .setCanceledOnTouchOut(false)
                        .setCancel(false)
                        .setRightBtn {
                            // Open this app's system settings page
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                // The package scheme URI points
                                // ACTION_APPLICATION_DETAILS_SETTINGS at this app's own entry
                                // rather than a general settings list.
                                data = Uri.fromParts("package", context.packageName, null)
                            }
                            context.startActivity(intent)
                        }
                        .show()
                }
            }
        })
}

fun requestAudioCameraPermission(
    fragment: Fragment,
    success: () -> Unit,
    onFailure: (() -> Unit)? = null,
    showSettingsDialog: Boolean = true
) {
    XXPermissions.with(fragment)
        .permission(
            Permission.RECORD_AUDIO,
            Permission.CAMERA
        )
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) success()
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                onFailure?.invoke()
                if (showSettingsDialog && doNotAskAgain) {
                    // The dialog and intent use the top activity from ActivityUtils instead of the
                    // fragment; the !! throws if ActivityUtils returns none.
                    val topActivity = ActivityUtils.getTopActivity()!!
                    TwoButtonDialog(topActivity)
                        .setTitle(topActivity.getString(R.string.text_denied_permission))
                        .setCanceledOnTouchOut(false)
                        .setCancel(false)
                        .setRightBtn {
                            // Open this app's system settings page
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", topActivity.packageName, null)
                            }
                            topActivity.startActivity(intent)
                        }
                        .show()
                }
            }
        })
}


/**
 * Unlike the combined variants, there is no failure callback and no confirmation dialog: every
 * denial shows a toast, and a permanent denial opens settings immediately.
 */
fun requestAudioPermission(activity: Context, success: () -> Unit) {
    XXPermissions.with(activity)
        .permission(Permission.RECORD_AUDIO)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    success()
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                ToastUtils.showShort("未开启权限")
                if (doNotAskAgain) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivity(intent)
                }
            }
        })
}

/**
 * Same flow as requestAudioPermission, but for the camera permission alone.
 */
fun requestCameraPermission(activity: Context, success: () -> Unit) {
    XXPermissions.with(activity)
        .permission(Permission.CAMERA)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    success()
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                ToastUtils.showShort("未开启权限")
                if (doNotAskAgain) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivity(intent)
                }
            }
        })
}
