// Stand-in for the payment SDK's web-view bridge kit (not served): IsBusSubscribedJSPluginImpl, the page's "isBusSubscribed": whether an action has a subscriber.
package com.alipay.plus.webview.bridge.plugin;

import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;
import com.alipay.plus.webview.bridge.bus.BusManager;

import org.json.JSONObject;

public class IsBusSubscribedJSPluginImpl extends JSPlugin {
    @JSPluginAction
    public void isBusSubscribed(JSPluginContext context, String params) throws Exception {
        String actionName = new JSONObject(params).getString("actionName");
        boolean subscribed = BusManager.getInstance(instanceId).isSubscribed(actionName);
        context.sendJSONResponse(new JSONObject().put("subscribed", subscribed).toString());
    }
}
