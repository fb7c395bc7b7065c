// Stand-in for the payment SDK's absent core (not served): PageChromeClient, the page's chrome client; it injects the bridge script once the page has loaded.
package com.alipay.ams.component.webclient;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alipay.ams.component.webengine.PreRenderListener;

public class PageChromeClient extends WebChromeClient {
    private PreRenderListener listener;

    public PageChromeClient(WebView webView, Object delegate, PreRenderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100 && listener != null && !TextUtils.isEmpty(PreRenderListener.getBridgeScript())) {
            view.evaluateJavascript(PreRenderListener.getBridgeScript(), null);
        }
    }

    public void release() {
        listener = null;
    }
}
