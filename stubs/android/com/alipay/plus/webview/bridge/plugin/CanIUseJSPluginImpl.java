// Stand-in for the payment SDK's web-view bridge kit (not served): CanIUseJSPluginImpl, the page's "canIUse": whether a registered plugin offers an action.
package com.alipay.plus.webview.bridge.plugin;

import android.text.TextUtils;

import com.alipay.ams.component.webengine.PreRenderListener;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class CanIUseJSPluginImpl extends JSPlugin {
    @JSPluginAction
    public void canIUse(JSPluginContext context, String params) throws Exception {
        String api = new JSONObject(params).getString("api");
        boolean found = false;
        for (JSPlugin plugin : PreRenderListener.getInstance(instanceId).plugins) {
            for (Method m : plugin.getClass().getMethods()) {
                JSPluginAction a = m.getAnnotation(JSPluginAction.class);
                if (a != null && api.equals(TextUtils.isEmpty(a.api()) ? m.getName() : a.api())) {
                    found = true;
                }
            }
        }
        context.sendJSONResponse(new JSONObject().put("canIUse", found).toString());
    }
}
