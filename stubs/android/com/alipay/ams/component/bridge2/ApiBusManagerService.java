// Stand-in for the payment SDK's absent core (not served): ApiBusManagerService, which binds a web view to the instance's bus.
package com.alipay.ams.component.bridge2;

import android.webkit.WebView;

public class ApiBusManagerService {
    public static String serviceTag = "ApiBusManagerService";
    public WebView webView;

    public void registerWeb2(WebView webView) {
        this.webView = webView;
    }
}
