// Stand-in for the payment SDK's web-view bridge kit (not served): JSPluginContext, one call from the web page: its web view and the way back.
package com.alipay.plus.webview.base.jsapi;

import android.webkit.WebView;

import com.alipay.plus.webview.bridge.bus.BusContext;
import com.alipay.plus.webview.bridge.bus.BusMessage;

public class JSPluginContext {
    public static final String SUCCESS = "{\"success\":true}";
    public static final String INVALID_PARAM = "{\"success\":false,\"error\":2,\"errorMessage\":\"invalid param\"}";
    public static final String UNKNOWN_ERROR = "{\"success\":false,\"error\":1,\"errorMessage\":\"unknown error\"}";

    private final BusContext busContext;
    private final String action;
    private final WebView webView;

    public JSPluginContext(BusContext busContext, String action, WebView webView) {
        this.busContext = busContext;
        this.action = action;
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean sendJSONResponse(String json) {
        if (busContext == null) {
            return false;
        }
        busContext.onCallBack(new BusMessage(action, json));
        return true;
    }

    public boolean sendTypedResponse(String json) {
        return sendJSONResponse(json);
    }
}
