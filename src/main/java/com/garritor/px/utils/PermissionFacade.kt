/*
 * Forwards each call unchanged to the same-named top-level function in this package, passing every
 * argument through, including the defaults declared here (no failure callback, settings dialog
 * shown).
 */
package com.garritor.px.utils

import android.content.Context

/** The permission requests of PermissionHelper.kt under the names their callers use. */
object PermissionHelper {
    fun requestAudioCameraPermission(
        context: android.app.Activity,
        success: () -> Unit,
        onFailure: (() -> Unit)? = null,
        showSettingsDialog: Boolean = true
    ) = com.garritor.px.utils.requestAudioCameraPermission(context, success, onFailure, showSettingsDialog)

    fun requestAudioCameraPermission(
        fragment: androidx.fragment.app.Fragment,
        success: () -> Unit,
        onFailure: (() -> Unit)? = null,
        showSettingsDialog: Boolean = true
    ) = com.garritor.px.utils.requestAudioCameraPermission(fragment, success, onFailure, showSettingsDialog)

    fun requestAudioPermission(activity: Context, success: () -> Unit) =
        com.garritor.px.utils.requestAudioPermission(activity, success)

    fun requestCameraPermission(activity: Context, success: () -> Unit) =
        com.garritor.px.utils.requestCameraPermission(activity, success)
}

/**
 * PermissionUtil is only a second name for the same object, so calls through either name reach the
 * same functions.
 */
typealias PermissionUtil = PermissionHelper
