// Stand-in for the payment SDK's web-view bridge kit (not served): HideKeyboardJSPluginImpl, the page's "hideKeyboard".
package com.alipay.plus.webview.render.plugin;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;

public class HideKeyboardJSPluginImpl extends JSPlugin {
    @JSPluginAction
    public void hideKeyboard(JSPluginContext context, String params) {
        WebView view = context.getWebView();
        if (view == null) {
            context.sendJSONResponse(JSPluginContext.UNKNOWN_ERROR);
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        context.sendJSONResponse(JSPluginContext.SUCCESS);
    }
}
