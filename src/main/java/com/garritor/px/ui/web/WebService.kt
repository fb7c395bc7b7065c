package com.garritor.px.ui.web

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.webkit.WebView

class WebService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Creating a WebView loads the WebView engine in this service's process.
        try {
            WebView(applicationContext)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
