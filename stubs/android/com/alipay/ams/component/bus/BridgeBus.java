// Stand-in for the payment SDK's absent core (not served): BridgeBus, one checkout's link to its web page: events from the page are dispatched to the
// listeners, events for the page are queued until a web view is attached.
package com.alipay.ams.component.bus;

import android.webkit.WebView;

import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BridgeBus {
    public interface Listener {
        void onEvent(String eventName, BridgeEvent event);
    }

    private final String instanceId = UUID.randomUUID().toString();
    private final Map<String, Listener> listeners = new ConcurrentHashMap<>();
    private final List<String> pending = new ArrayList<>();
    private WebView webView;

    public String getInstanceId() {
        return instanceId;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void addListener(String eventName, Listener listener) {
        listeners.put(eventName, listener);
    }

    public void dispatch(String eventName, BridgeEvent event) {
        Listener listener = listeners.get(eventName);
        if (listener != null) {
            listener.onEvent(eventName, event);
        } else {
            AlipayLog.d("BridgeBus", "no listener for " + eventName);
        }
    }

    public synchronized void sendEvent(String eventName, String data) {
        pending.add(eventName + ":" + data);
        AlipayLog.d("BridgeBus", "to web " + eventName + " (" + (webView == null ? "no web view" : "queued") + ")");
    }

    public synchronized void destroy() {
        listeners.clear();
        pending.clear();
        webView = null;
    }

    public static class BridgeEvent {
        public String instanceId;
        public String type;
        public Payload payload;

        public static class Payload {
            public String name;
            public JSONObject data;
        }

        public static BridgeEvent parse(String json) {
            try {
                JSONObject o = new JSONObject(json);
                BridgeEvent e = new BridgeEvent();
                e.instanceId = o.optString("instanceId");
                e.type = o.optString("type");
                e.payload = new Payload();
                JSONObject p = o.optJSONObject("payload");
                if (p != null) {
                    e.payload.name = p.optString("name");
                    e.payload.data = p.optJSONObject("data");
                }
                return e;
            } catch (Exception ex) {
                return null;
            }
        }

        public String getEventName() {
            return payload == null ? null : payload.name;
        }

        public boolean shouldLog() {
            return !"appHeartBeat".equals(getEventName());
        }
    }
}
