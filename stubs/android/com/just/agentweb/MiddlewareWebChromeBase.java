// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): a chrome-client middleware. It
// passes each call on to the next client in the chain (the one AgentWeb puts behind it).
package com.just.agentweb;

import android.webkit.WebView;

public class MiddlewareWebChromeBase extends WebChromeClient {
    private android.webkit.WebChromeClient next;

    public MiddlewareWebChromeBase() {
    }

    final void setDelegate(android.webkit.WebChromeClient next) {
        this.next = next;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title);
    }
}
