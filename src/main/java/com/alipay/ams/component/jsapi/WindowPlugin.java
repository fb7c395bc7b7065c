/*
 * JS bridge actions for opening and closing pages. pushWindow reads "url" from the params and
 * passes it to webViewEngine.a wrapped in a BusEventRequest. popWindow runs on the main thread and
 * closes the container when one is present. Without a container it recycles the calling WebView
 * out of the pre-render cache and back into the pool, then replies UNKNOWN_ERROR.
 */
package com.alipay.ams.component.jsapi;

import com.alipay.ams.component.executor.TaskExecutor;
import com.alipay.ams.component.container.ContainerPresenter;
import com.alipay.ams.component.util.AppContextHolder;
import com.alipay.ams.component.request.BusEventRequest;
import com.alipay.ams.component.webpool.WebPreRenderManager;
import com.alipay.ams.component.webpool.WebViewPool;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class WindowPlugin extends JSPlugin {

    private static final String TAG = "WindowJSPlugin";

    @JSPluginAction()
    public void pushWindow(final JSPluginContext jspContext, final String paras) throws Exception {
        AlipayLog.d(TAG, "pushWindow: paras " + paras);
        // Invalid JSON or a missing "url" throws here before any call is made, so no reply is
        // sent.
        JSONObject jsonObject = new JSONObject(paras);
        String url = jsonObject.getString("url");
        webViewEngine.a(AppContextHolder.getAppContext(), new BusEventRequest(url));
        jspContext.sendTypedResponse(JSPluginContext.SUCCESS);
    }

    @JSPluginAction
    public void popWindow(final JSPluginContext jspContext, final String params, final ContainerPresenter containerPresenter) {
        // Deferred to the main thread, so the response is sent later and from that thread, not
        // from the bridge call.
        TaskExecutor.runOnMainThread(() -> {
            AlipayLog.d(TAG, "popWindow... " + params);
            if (containerPresenter != null) {
                containerPresenter.close();
                jspContext.sendTypedResponse(JSPluginContext.SUCCESS);
            } else {
                if (jspContext.getWebView() != null) {
                    // The pre-render entry is released by URL first, then the WebView instance
                    // itself goes back to the pool. The reply is still UNKNOWN_ERROR because no
                    // container was closed.
                    WebPreRenderManager.getInstance().recycleRenderedWebView(jspContext.getWebView().getOriginalUrl());
                    WebViewPool.getInstance().recycleWebView(jspContext.getWebView());
                }
                jspContext.sendTypedResponse(JSPluginContext.UNKNOWN_ERROR);
            }
        });
    }

}
