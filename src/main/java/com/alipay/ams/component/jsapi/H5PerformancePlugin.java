/*
 * JS bridge action that receives page timing metrics as {"data":[{"name":…, "value":…}, …]}. It
 * reports each recognised metric to PerformanceReporter under a matching EventType, tagged with
 * the WebView's original URL. Only pages that WebPreRenderManager has a context for are reported;
 * other pages, or a missing data array, still get SUCCESS with nothing sent. A null WebView or any
 * thrown exception answers UNKNOWN_ERROR.
 */
package com.alipay.ams.component.jsapi;

import android.util.ArrayMap;
import android.webkit.WebView;

import com.alipay.ams.component.monitor.EventType;
import com.alipay.ams.component.monitor.PerformanceReporter;
import com.alipay.ams.component.webpool.WebPreRenderManager;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class H5PerformancePlugin extends JSPlugin {

    @JSPluginAction
    public void monitorH5Performance(JSPluginContext context, String params) throws Exception {
        try {
            // Params that are not valid JSON throw here, and the catch below turns that into
            // UNKNOWN_ERROR.
            JSONObject paramJson = new JSONObject(params);
            JSONArray jsonArray = paramJson.optJSONArray("data");
            WebView webView = context.getWebView();
            if (webView == null) {
                context.sendTypedResponse(JSPluginContext.UNKNOWN_ERROR);
                return;
            }
            // The lookup is keyed by the original URL, the same URL that tags every report below.
            if (WebPreRenderManager.getInstance().queryPageContext(webView.getOriginalUrl()) != null && jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataItem = jsonArray.optJSONObject(i);
                    String name = dataItem.optString("name");
                    // The value is read as a long, so a missing or non-numeric value reports 0.
                    long duration = dataItem.optLong("value");
                    // optString returns "" rather than null for a missing name, so the switch
                    // never sees null. Unrecognised names are skipped.
                    switch (name) {
                        case "domLoading":
                            PerformanceReporter.report(EventType.DOM_LOADING, duration, webView.getOriginalUrl(), null);
                            break;
                        case "domReady":
                            PerformanceReporter.report(EventType.DOM_READY, duration, webView.getOriginalUrl(), null);
                            break;
                        case "bridgeInject":
                            PerformanceReporter.report(EventType.BRIDGE_INJECT, duration, webView.getOriginalUrl(), null);
                            break;
                        case "bridgeReady":
                            PerformanceReporter.report(EventType.BRIDGE_READY, duration, webView.getOriginalUrl(), null);
                            break;
                        case "pageLoad":
                            PerformanceReporter.report(EventType.PAGE_LOADED, duration, webView.getOriginalUrl(), null);
                            break;
                        case "jsErrors":
                            // A JS error has no dedicated duration field, so its value field (or
                            // 0) is sent, and the whole item is attached under "error".
                            Map<String, Object> extMap = new ArrayMap<>();
                            extMap.put("error", dataItem);
                            PerformanceReporter.report(EventType.RUNTIME_ERROR, duration, webView.getOriginalUrl(), extMap);
                            break;
                    }
                }
            }
            // Sent even when no item matched, so the page cannot tell from the reply whether
            // anything was reported.
            context.sendTypedResponse(JSPluginContext.SUCCESS);
        } catch (Exception e) {
            context.sendTypedResponse(JSPluginContext.UNKNOWN_ERROR);
        }
    }
}
