// Stand-in for the payment SDK's web-view bridge kit (not served): BusSubscribeJSPluginImpl, the page's "busSubscribe": the page's web view subscribes the named actions.
package com.alipay.plus.webview.bridge.plugin;

import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;
import com.alipay.plus.webview.bridge.bus.BusManager;
import com.alipay.plus.webview.bridge.bus.WebBusSubscriber;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusSubscribeJSPluginImpl extends JSPlugin {
    @JSPluginAction
    public void busSubscribe(JSPluginContext context, String params) throws Exception {
        JSONArray names = new JSONObject(params).getJSONArray("actionNames");
        final String[] actionNames = new String[names.length()];
        for (int i = 0; i < actionNames.length; i++) {
            actionNames[i] = names.getString(i);
        }
        BusManager.getInstance(instanceId).subscribe(new WebBusSubscriber(context.getWebView()) {
            @Override
            public String[] actionNames() {
                return actionNames;
            }
        });
        context.sendJSONResponse(JSPluginContext.SUCCESS);
    }
}
