// Stand-in for the payment SDK's absent core (not served): WebViewConfigurator, the checkout page's web settings.
package com.alipay.ams.component.webclient;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewConfigurator {
    public static void configure(WebView webView) {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(false);
    }
}
