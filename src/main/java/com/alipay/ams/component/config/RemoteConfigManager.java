/*
 * Process-wide holder of a JSON config object whose keyed arrays feed the getters.
 * refreshRemoteConfig works on a background thread. The first time, it loads the copy cached on
 * disk. Then, unless the last successful fetch was under ten minutes ago, it downloads the config,
 * parses it, swaps it in and rewrites the cache. Two flags, configLoaded and fetchFinished, decide
 * what a new listener gets: when its event has already happened it is called at once on the
 * caller's thread; otherwise it is queued and later flushed on the main thread.
 */
package com.alipay.ams.component.config;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.http.HttpRequest;
import com.alipay.ams.component.http.HttpResponse2;
import com.alipay.ams.component.executor.TaskExecutor;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.util2.FileStorage;
import com.alipay.ams.component.network2.HttpAgent;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfigManager {

    /**
     * Fired after a network fetch attempt, whether it succeeded or failed.
     */
    public interface FetchListener {
        void onFetched();
    }

    /**
     * Fired once the disk cache has been read, or the read has failed.
     */
    public interface LoadListener {
        void onLoad();
    }

    /**
     * Always replaced by a new object rather than edited in place. Being volatile, readers on any
     * thread see the latest one.
     */
    public volatile JSONObject configJson = new JSONObject();
    /**
     * Starts at -1, so the first refresh always exceeds the ten-minute window and fetches. Only a
     * successful parse and write moves it forward.
     */
    public volatile long lastFetchTime = -1;
    /**
     * Read together with the listener lists to decide whether a new listener is queued or called
     * at once.
     */
    public volatile boolean fetchFinished = false;
    public volatile boolean configLoaded = false;
    public List<FetchListener> fetchListeners = Collections.synchronizedList(new ArrayList<>());
    public List<LoadListener> loadListeners = Collections.synchronizedList(new ArrayList<>());

    /**
     * Used whenever refreshRemoteConfig receives a null or empty configUrl.
     */
    public static String defaultConfigUrl = "https://config.example/config/data/sdk-config/en_US.json";
    public static volatile RemoteConfigManager instance;
    /**
     * HttpAgent obtained under the name "RemoteConfigManager". Each refresh sets its sandbox mode
     * from the debug argument before the background task runs.
     */
    public final HttpAgent logger;

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    public JSONArray getPlKycConfig() {
        return getConfig().optJSONArray("pl_kyc");
    }

    public JSONArray getNetMonitorConfig() {
        return getConfig().optJSONArray("net_monitor");
    }

    public JSONObject getConfig() {
        // The empty fallback lets the opt-style getters return null instead of throwing when no
        // config exists.
        if (configJson != null) {
            return configJson;
        }
        return new JSONObject();
    }

    public static String getConfigUrl() {
        return defaultConfigUrl;
    }

    public void refresh(Context context, boolean debug, String configUrl) {
        String tag = "singleton";
        // Uses the fixed tag "singleton" for its logging and behavior events.
        refreshRemoteConfig(context, tag, debug, configUrl);
    }

    public RemoteConfigManager() {
        logger = HttpAgent.getInstance("RemoteConfigManager");
    }

    public void refreshRemoteConfig(final Context context, final String tag, boolean debug, final String configUrl) {
        logger.setSandbox(debug);
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The disk cache is read only on the first refresh. Later refreshes rely on
                    // the config already in memory.
                    if (!configLoaded) {
                        refreshLocalConfig(context, tag);
                        configLoaded = true;
                    }
                    long elapse = System.currentTimeMillis() - lastFetchTime;
                    // The window is 600000 ms. Example: a successful fetch 5 minutes ago gives an
                    // elapsed time of about 300000, so this refresh skips the network.
                    if (elapse > 10 * 60 * 1000) {
                        // Reset first, so listeners registered while the fetch runs are queued
                        // instead of being called before new data arrives.
                        fetchFinished = false;
                        fetchRemoteConfigToDisk(context, tag, TextUtils.isEmpty(configUrl) ? getConfigUrl() : configUrl);
                        fetchFinished = true;
                        notifyFetchListeners();
                    } else {
                        // In the skip path no network call is made, but later addFetchListener
                        // calls still run immediately.
                        fetchFinished = true;
                        EventLogger.logResult("refreshRemoteConfig", "skip, cost " + elapse);
                    }

                } catch (Exception e) {
                    EventLogger.logException("RemoteConfigManager#init#exception", e);
                }
            }
        });
    }

    public final synchronized void refreshLocalConfig(final Context context, final String tag) {
        try {
            String configStr = FileStorage.readFile(context, "alipayAntom/remoteConfig.json");
            // A missing or empty cache leaves configJson unchanged. The finally block still marks
            // the config loaded and notifies.
            if (TextUtils.isEmpty(configStr)) {
                EventLogger.logResultIn(tag, "refreshLocalConfig", "configStr is null");
                return;
            }
            this.configJson = new JSONObject(configStr);
        } catch (Exception e) {
            // A corrupt cache resets the config to an empty object, so the getters return null
            // until a fetch succeeds.
            this.configJson = new JSONObject();
            EventLogger.logErrorWithException(tag, "refreshRemoteConfigFromDisk#exception", e);
        } finally {
            configLoaded = true;
            // Posted to a background thread, and notifyLoadListeners then posts to the main
            // thread. Load callbacks therefore never run inside this synchronized method.
            TaskExecutor.runInBackground(new Runnable() {
                @Override
                public void run() {
                    notifyLoadListeners();
                }
            });
        }
    }

    public final void fetchRemoteConfigToDisk(Context context, String tag, String configUrl) {
        long start = System.currentTimeMillis();
        HttpRequest httpRequest = new HttpRequest(configUrl, "GET", null, false);
        LogEvent.createInChannel(tag, "a3753.b101271.c388193.d512379").logBehavior();
        // A null response is handled like a failed one, with an empty reason string.
        HttpResponse2 httpResponse = logger.requestSafely(tag, httpRequest);
        if (httpResponse != null && httpResponse.isSuccess()) {
            LogEvent.createInChannel(tag, "a3753.b101271.c388193.d512443")
                    .withParam("success", true)
                    .withParam("duration", System.currentTimeMillis() - start)
                    .logBehavior();
            if (!TextUtils.isEmpty(httpResponse.getBody())) {
                AlipayLog.i("RemoteConfigManager", "fetchRemoteConfigToDisk: " + httpResponse.getBody());
                // Parsing comes before the write, so an invalid body is neither applied nor
                // cached. lastFetchTime also stays put, so the next refresh retries.
                synchronized (RemoteConfigManager.class) {
                    try {
                        configJson = new JSONObject(httpResponse.getBody());
                        FileStorage.writeFile(context, httpResponse.getBody(), "alipayAntom/remoteConfig.json");
                        lastFetchTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        EventLogger.logErrorWithException(tag, "refreshRemoteConfig", e);
                    }
                }
            } else {
                EventLogger.logResultIn(tag, "RemoteConfigManager", "fetchRemoteConfigToDisk: config is null");
            }
        } else {
            String reason = "";
            if (httpResponse != null) {
                // For example, a status code of 500 gives "500 " followed by the error message.
                reason = httpResponse.getStatusCode() + " " + httpResponse.getErrorMessage();
            }
            LogEvent.createInChannel(tag, "a3753.b101271.c388193.d512443")
                    .withParam("duration", System.currentTimeMillis() - start)
                    .withParam("success", false)
                    .withParam("reason", reason)
                    .logBehavior();
        }
        // Runs on success and on failure. refreshRemoteConfig notifies again afterwards, but that
        // second flush finds an empty list unless a listener was added in between.
        notifyFetchListeners();
    }



    /**
     * The flag check and the enqueue share the list's lock with the copy-and-clear in
     * notifyFetchListeners. When the flag is already true, the callback runs on the caller's
     * thread; queued ones run on the main thread.
     */
    public void addFetchListener(final FetchListener fetchListener) {
        synchronized (fetchListeners) {
            if (!fetchFinished) {
                this.fetchListeners.add(fetchListener);
                return;
            }
        }
        fetchListener.onFetched();
    }

    /**
     * Same pattern as addFetchListener, keyed on configLoaded. A listener added after the disk
     * read is called at once.
     */
    public void addLoadListener(final LoadListener loaderListener){
        synchronized (loadListeners) {
            if (!configLoaded) {
                this.loadListeners.add(loaderListener);
                return;
            }
        }
        loaderListener.onLoad();
    }

    public JSONArray getConfigArray(String key) {
        // Returns null when the key is missing or its value is not a JSON array.
        return getConfig().optJSONArray(key);
    }

    public JSONArray getWebMonitorConfig() {
        return getConfig().optJSONArray("web_monitor");
    }

    public JSONArray getPlWebConfig() {
        return getConfig().optJSONArray("pl_web");
    }

    public final void notifyLoadListeners() {
        TaskExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loadListeners != null) {
                    // Copied and cleared together so each queued listener fires only once.
                    List<LoadListener> pending;
                    synchronized (loadListeners) {
                        pending = new ArrayList<>(loadListeners);
                        loadListeners.clear();
                    }
                    // Callbacks run outside the lock, so a listener that registers another
                    // listener does not block on it.
                    for (LoadListener loadListener : pending) {
                        loadListener.onLoad();
                    }
                }
            }
        });
    }

    public final void notifyFetchListeners() {
        TaskExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (fetchListeners != null) {
                    List<FetchListener> pending;
                    synchronized (fetchListeners) {
                        pending = new ArrayList<>(fetchListeners);
                        fetchListeners.clear();
                    }
                    // Only listeners present at the time of the copy are notified. Later ones wait
                    // for the next flush or, if fetchFinished is already true, are called at once
                    // on registration.
                    for (FetchListener fetchListener : pending) {
                        fetchListener.onFetched();
                    }
                }
            }
        });
    }

}
