// Stand-in for the Sensors Analytics Android SDK (the version the app calls is not served):
// queues events (name, properties, time, login id, anonymous id) while the SDK is enabled, and every
// flush interval POSTs the queue as a JSON array to the server URL it was started with, on a background thread.
// Events that fail to send stay queued (at most 1000 are kept).
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static final int MAX_QUEUE = 1000;
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private static volatile boolean enabled = true;

    private final List<JSONObject> queue = new ArrayList<>();
    private final String anonymousId = UUID.randomUUID().toString();
    private volatile String loginId;
    private volatile SAConfigOptions options;
    private ScheduledExecutorService flusher;
    private OkHttpClient client;
    private boolean trackScreenOrientation = true;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        if (INSTANCE.flusher == null) {
            INSTANCE.client = new OkHttpClient();
            INSTANCE.flusher = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "SA.Flush");
                t.setDaemon(true);
                return t;
            });
            INSTANCE.flusher.scheduleWithFixedDelay(INSTANCE::flush, options.flushInterval, options.flushInterval,
                    TimeUnit.MILLISECONDS);
        }
    }

    public static void enableSDK() {
        enabled = true;
    }

    public static void disableSDK() {
        enabled = false;
        synchronized (INSTANCE.queue) {
            INSTANCE.queue.clear();
        }
    }

    public void enableTrackScreenOrientation(boolean enable) {
        trackScreenOrientation = enable;
    }

    public void track(String eventName, JSONObject properties) {
        if (!enabled) return;
        try {
            JSONObject event = new JSONObject()
                    .put("event", eventName)
                    .put("time", System.currentTimeMillis())
                    .put("distinct_id", loginId != null ? loginId : anonymousId)
                    .put("anonymous_id", anonymousId)
                    .put("properties", properties == null ? new JSONObject() : new JSONObject(properties.toString()));
            if (loginId != null) event.put("login_id", loginId);
            synchronized (queue) {
                queue.add(event);
                if (queue.size() > MAX_QUEUE) queue.remove(0);
            }
        } catch (JSONException e) {
            Log.w(TAG, "event not kept: " + eventName, e);
        }
    }

    public void login(String loginId) {
        if (loginId == null || loginId.isEmpty()) return;
        this.loginId = loginId;
        track("$SignUp", null);
    }

    public void logout() {
        loginId = null;
    }

    public void trackAppInstall() {
        track("$AppInstall", null);
    }

    private void flush() {
        SAConfigOptions current = options;
        if (!enabled || current == null || current.serverUrl == null) return;
        List<JSONObject> batch;
        synchronized (queue) {
            if (queue.isEmpty()) return;
            batch = new ArrayList<>(queue);
        }
        Request request = new Request.Builder().url(current.serverUrl)
                .post(RequestBody.create(new JSONArray(batch).toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                synchronized (queue) {
                    queue.removeAll(batch);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "flush failed, events kept: " + e.getMessage());
        }
    }
}
