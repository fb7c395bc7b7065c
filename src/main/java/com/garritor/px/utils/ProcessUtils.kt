package com.garritor.px.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/** Which process the code runs in (the app may run a web or push process beside the main one). */
object ProcessUtils {
    fun getProcessName(ctx: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    /** The main process is the one named after the package. */
    fun isMainProcess(ctx: Context): Boolean = getProcessName(ctx) == ctx.packageName
}
