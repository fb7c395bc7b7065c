// Stand-in for the payment SDK's absent core (not served): BehaviorTracker, which records named marks with their times.
package com.alipay.ams.component.service;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorTracker {
    public static final String TAG = "BehaviorTracker";
    public static final String DEFAULT_KEY = TAG;
    public static final String BEHAVIOR_TRACKER = TAG;
    public static String trackerKey = TAG;

    private final JSONObject records = new JSONObject();

    public synchronized void mark(String name) {
        try {
            records.put(name, System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
    }

    public void track(String name) {
        mark(name);
    }

    public void record(String name) {
        mark(name);
    }

    public synchronized String getRecords() {
        return records.toString();
    }

    public String getPerformanceData() {
        return getRecords();
    }

    public void logEvent(String name) {
        mark(name);
    }
}
