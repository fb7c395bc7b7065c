// Stand-in for the payment SDK's web-view bridge kit (not served): BusPublishJSPluginImpl, the page's "busPublish": it publishes {actionName, data} on the bus.
package com.alipay.plus.webview.bridge.plugin;

import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;
import com.alipay.plus.webview.bridge.bus.BusContext;
import com.alipay.plus.webview.bridge.bus.BusManager;
import com.alipay.plus.webview.bridge.bus.BusMessage;

import org.json.JSONObject;

public class BusPublishJSPluginImpl extends JSPlugin {
    @JSPluginAction
    public void busPublish(final JSPluginContext context, String params) throws Exception {
        JSONObject json = new JSONObject(params);
        BusMessage message = new BusMessage(json.getString("actionName"), json.optString("data", null));
        BusContext busContext = new BusContext(null, reply -> context.sendJSONResponse(reply.toJsonObject().toString()));
        busContext.setInstanceId(instanceId);
        BusMessage result = BusManager.getInstance(instanceId).publish(busContext, message);
        if (result != null) {
            context.sendJSONResponse(result.toJsonObject().toString());
        }
    }
}
