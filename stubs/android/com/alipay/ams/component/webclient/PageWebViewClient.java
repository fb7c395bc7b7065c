// Stand-in for the payment SDK's absent core (not served): PageWebViewClient, the page's web-view client: it remembers the page url and keeps navigation in the view.
package com.alipay.ams.component.webclient;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageWebViewClient extends WebViewClient {
    private final Context context;
    private final WebView webView;
    private String pageUrl;

    public PageWebViewClient(Context context, WebView webView, Object delegate) {
        this.context = context;
        this.webView = webView;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
