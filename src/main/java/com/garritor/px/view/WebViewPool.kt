package com.garritor.px.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.MutableContextWrapper
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import app.bridge.HanziAnimBridge
import app.network.ApiConstants

/**
 * Keeps one WebView with the character-writing page (writeHanzi, showCharacterWithRadical,
 * showCharacterOutline, loadCharacterAnim; it calls back through HanziAnimBridge) loaded ahead of
 * use, so a lesson can show a character at once. The WebView is built on an application-backed
 * MutableContextWrapper and handed to the activity that acquires it; the taker owns and destroys it,
 * and a fresh one is prepared when the main thread is next idle.
 */
object WebViewPool {
    private const val HANZI_PAGE = "hanziWriter"
    private const val BRIDGE_NAME = "HanziAnimBridge"

    private var app: Application? = null
    private var ready: WebView? = null

    fun prepare(application: Application) {
        app = application
        Looper.myQueue().addIdleHandler {
            if (ready == null) ready = create(MutableContextWrapper(application))
            false
        }
    }

    fun acquireWebViewInternal(activity: Activity): WebView {
        val webView = ready?.also { ready = null } ?: create(MutableContextWrapper(activity))
        (webView.context as MutableContextWrapper).baseContext = activity
        app?.let { prepare(it) }
        return webView
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun create(context: MutableContextWrapper): WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        webViewClient = WebViewClient()
        addJavascriptInterface(HanziAnimBridge(context), BRIDGE_NAME)
        loadUrl(ApiConstants.getBaseH5Url() + HANZI_PAGE)
    }
}
