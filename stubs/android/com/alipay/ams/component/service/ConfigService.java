// Stand-in for the payment SDK's absent core (not served): ConfigService, the per-instance event tracker and configuration holder.
// The SDK's log upload is absent: events and errors go to the local log.
package com.alipay.ams.component.service;

import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ConfigService {
    public static final String TAG = "ConfigService";
    public static final String SERVICE_KEY = TAG;
    public static final String CONFIG_SERVICE = TAG;
    public static final String EVENT_TRACKER = TAG;
    public static String configServiceTag = TAG;

    private final long startTime = System.currentTimeMillis();
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Map<String, Object>> events = new HashMap<>();
    private final JSONObject config = new JSONObject();

    public long getStartTime() {
        return startTime;
    }

    public JSONObject getConfig() {
        return config;
    }

    public JSONObject getConfigData() {
        return config;
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized void logEvent(String eventId, Map<String, Object> params) {
        events.put(eventId, params);
        AlipayLog.i(TAG, "event " + eventId + " " + params + " " + attributes);
    }

    public void trackEvent(String eventId, Map<String, Object> params) {
        logEvent(eventId, params);
    }

    public void track(String eventId, Map<String, Object> params) {
        logEvent(eventId, params);
    }

    public void reportEvent(String eventId, Map<String, Object> params) {
        logEvent(eventId, params);
    }

    public void report(String eventId, Map<String, Object> params) {
        logEvent(eventId, params);
    }

    public synchronized void clearEvent(String eventId) {
        events.remove(eventId);
    }

    public void logError(String eventId, String source, String message) {
        AlipayLog.e(TAG, "error " + eventId + " " + source + ": " + message);
    }

    public void trackError(String eventId, String source, String message) {
        logError(eventId, source, message);
    }

    public void reportError(String eventId, String source, String message) {
        logError(eventId, source, message);
    }
}
