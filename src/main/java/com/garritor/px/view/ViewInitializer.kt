package com.garritor.px.view

import android.app.Application

/**
 * Start-up work for the app's views, run once from App in the main process: prepares the pooled
 * character-writing WebView in the background of the first idle moment.
 */
object ViewInitializer {
    fun init(app: Application) {
        WebViewPool.prepare(app)
    }
}
