// Stand-in for the payment SDK's absent core (not served): PreRenderListener, one instance's JS bridge: its plugins, calls into the page and the bridge script.
package com.alipay.ams.component.webengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alipay.ams.component.bridge.BridgeCallRequest;
import com.alipay.ams.component.bus.BusEvent;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreRenderListener {
    private static final Map<String, PreRenderListener> INSTANCES = new ConcurrentHashMap<>();
    private static volatile String bridgeScript = "";

    public final String instanceId;
    public final List<JSPlugin> plugins = new CopyOnWriteArrayList<>();

    private PreRenderListener(String instanceId) {
        this.instanceId = instanceId;
    }

    public static PreRenderListener getInstance(String instanceId) {
        return INSTANCES.computeIfAbsent(String.valueOf(instanceId), PreRenderListener::new);
    }

    public static PreRenderListener getEngine(String instanceId) {
        return getInstance(instanceId);
    }

    public static void release(String instanceId) {
        INSTANCES.remove(String.valueOf(instanceId));
    }

    /** Reads the bridge script that is injected into every page. */
    public static void loadBridgeScript(Context context, int rawResId) {
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            bridgeScript = out.toString("UTF-8");
        } catch (Exception e) {
            AlipayLog.w("PreRenderListener", "bridge script not loaded", e);
        }
    }

    public static String getBridgeScript() {
        return bridgeScript;
    }

    public void registerPlugin(JSPlugin plugin) {
        plugins.add(plugin);
    }

    /** Calls a function of the page's bridge with a JSON argument; the answer comes back to the request. */
    public void callWeb(final WebView webView, String method, String params, final BridgeCallRequest request) {
        if (webView == null) {
            if (request != null) {
                request.onResult(false, null);
            }
            return;
        }
        final String js = "window.AlipayJSBridge && AlipayJSBridge." + method + "(" + JSONObject.quote(params) + ")";
        new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(js, value -> {
            if (request != null) {
                JSONObject result = null;
                try {
                    result = value == null || "null".equals(value) ? null : new JSONObject(value);
                } catch (Exception ignored) {
                }
                request.onResult(result != null, result);
            }
        }));
    }

    public boolean callJsPlugin(WebView webView, String pluginName, String action, BridgeCallRequest request) {
        if (webView == null) {
            return false;
        }
        callWeb(webView, "call", pluginName + "." + action, request);
        return true;
    }

    public void sendEvent(BusEvent event, WebView webView) {
        callWeb(webView, "trigger", event.type, null);
    }
}
