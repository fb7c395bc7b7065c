// Stand-in for the payment SDK's web-view bridge kit (not served): JSPluginBusAdapter, puts a plugin's @JSPluginAction methods on the bus.
package com.alipay.plus.webview.bridge.bus.adapter;

import android.text.TextUtils;

import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;
import com.alipay.plus.webview.bridge.bus.BusContext;
import com.alipay.plus.webview.bridge.bus.BusMessage;
import com.alipay.plus.webview.bridge.bus.BusSubscriber;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class JSPluginBusAdapter extends BusSubscriber {
    private final JSPlugin plugin;
    private final Map<String, Method> actions = new LinkedHashMap<>();

    public JSPluginBusAdapter(JSPlugin plugin) {
        this.plugin = plugin;
        for (Method m : plugin.getClass().getMethods()) {
            JSPluginAction a = m.getAnnotation(JSPluginAction.class);
            if (a != null) {
                actions.put(TextUtils.isEmpty(a.api()) ? m.getName() : a.api(), m);
            }
        }
    }

    @Override
    public String[] actionNames() {
        return actions.keySet().toArray(new String[0]);
    }

    @Override
    public BusMessage onMessage(BusContext context, BusMessage message) {
        Method m = actions.get(message.getActionName());
        if (m == null) {
            return null;
        }
        JSPluginContext pluginContext = new JSPluginContext(context, message.getActionName(), null);
        Object[] args = new Object[m.getParameterTypes().length];
        if (args.length > 0) {
            args[0] = pluginContext;
        }
        if (args.length > 1) {
            args[1] = message.getData();
        }
        try {
            m.invoke(plugin, args);
        } catch (Exception e) {
            AlipayLog.w("JSPluginBusAdapter", "action " + message.getActionName() + " failed", e);
            pluginContext.sendJSONResponse(JSPluginContext.UNKNOWN_ERROR);
        }
        return null;
    }
}
