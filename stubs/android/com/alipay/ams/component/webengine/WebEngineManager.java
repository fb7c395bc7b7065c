// Stand-in for the payment SDK's absent core (not served): WebEngineManager, which makes the web engine of a container and passes messages to it.
package com.alipay.ams.component.webengine;

import android.content.Context;

import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebEngineManager {
    private static final Map<String, WebEngine> ENGINES = new ConcurrentHashMap<>();
    private static ModuleLoadContext loadContext = new ModuleLoadContext();

    public static void initialize(Context context, ModuleLoadContext moduleLoadContext) {
        loadContext = moduleLoadContext;
    }

    public static WebEngine createWebEngine(String instanceId, List<?> plugins, WebEngineCallback callback) {
        WebEngine engine = new WebEngine(instanceId);
        List<JSPlugin> jsPlugins = new ArrayList<>();
        for (Object p : plugins) {
            if (p instanceof JSPlugin) {
                jsPlugins.add((JSPlugin) p);
            }
        }
        engine.registerPlugins(jsPlugins);
        ENGINES.put(instanceId, engine);
        callback.onInitialized();
        return engine;
    }

    public static void dispatchMessage(String instanceId, String message) {
        WebEngine engine = ENGINES.get(instanceId);
        if (engine == null) {
            AlipayLog.w("WebEngineManager", "no engine for " + instanceId);
            return;
        }
        AlipayLog.d("WebEngineManager", "message for " + instanceId + ": " + message);
    }
}
