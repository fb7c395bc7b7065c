/*
 * Pools WebViews built on a MutableContextWrapper, so one WebView can move between activities and
 * sit idle without referring to an activity. warmUp fills the idle queue ahead of time, poll takes
 * an idle WebView or builds a new one, and attachWebView points the wrapper at an activity.
 * recycleWebView calls detachWebView to point the wrapper back at the application context, and
 * queues the WebView again only if that succeeds.
 */
package com.alipay.ams.component.webpool;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import com.alipay.ams.component.webview.MutableWebView;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

public class WebViewPool {
    private static final String TAG = "WebPools";
    /**
     * instanceRef decides which candidate becomes the instance; sharedInstance is the value
     * getInstance reads first.
     */
    public static final AtomicReference<WebViewPool> instanceRef = new AtomicReference<>();
    public static WebViewPool sharedInstance;
    public final Queue<WebView> idleWebViews = new LinkedBlockingQueue<>();
    public Object lock = new Object();
    public static boolean debugEnabled = true;

    /**
     * Each pass returns sharedInstance if it is set; otherwise it builds a candidate and tries to
     * install it in instanceRef. The winner publishes it to sharedInstance, while a losing thread
     * discards its candidate and loops until it sees sharedInstance.
     */
    public static WebViewPool getInstance() {
        for (; ; ) {
            final WebViewPool current = sharedInstance;
            if (current != null) {
                return current;
            }
            final WebViewPool newLogger = new WebViewPool();
            if (instanceRef.compareAndSet(null, newLogger)) {
                return sharedInstance =
                        instanceRef.get();
            }
        }
    }

    /**
     * Builds count WebViews on the given context and queues them, so zero or a negative count adds
     * none; the elapsed time is logged.
     */
    public void warmUp(Context context, int count) {
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            WebView mutableWebView = createWebView(context);
            idleWebViews.offer(mutableWebView);
        }
        AlipayLog.d(TAG, "init: WebPools create time " + (System.currentTimeMillis() - startTime));
    }


    /**
     * Never returns null: an empty queue falls back to building a WebView on currentActivity.
     */
    public WebView poll(Context currentActivity) {
        WebView poll = idleWebViews.poll();
        // 没有空闲的 WebView 时新建
        if (poll == null) {
            poll = createWebView(currentActivity);
        }
        return poll;
    }

    /**
     * The wrapper lets attachWebView and detachWebView swap the base context later; construction
     * is serialized on lock.
     */
    public final WebView createWebView(Context context) {
        WebView tempWebView;
        synchronized (lock) {
            tempWebView = new MutableWebView(new MutableContextWrapper(context));
        }
        AlipayLog.d(TAG, "createMutableWebView: " + tempWebView);
        return tempWebView;
    }

    public void attachWebView(Activity currentActivity, WebView webView) {
        // A WebView whose context is not a MutableContextWrapper, so not built by this pool, is
        // left unchanged.
        if (!(webView.getContext() instanceof MutableContextWrapper)) {
            return;
        }
        if (debugEnabled) {
            AlipayLog.d(TAG, "attachWebView: " + webView);
        }
        MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) webView.getContext();
        mutableContextWrapper.setBaseContext(currentActivity);
        return;
    }

    public void recycleWebView(WebView webView) {
        // Only WebViews that detachWebView could reset are queued again; others are dropped from
        // the pool.
        boolean isCanRecycle = detachWebView(webView);
        if (isCanRecycle) {
            AlipayLog.d(TAG, "" + webView);
            idleWebViews.offer(webView);
        }
    }


    /**
     * Returns true only after resetting the wrapper's base context to the application context, so
     * a queued WebView no longer refers to the activity. Any other context, or an exception, gives
     * false.
     */
    public boolean detachWebView(WebView webView) {
        try {
            if (debugEnabled) {
                AlipayLog.d(TAG, "detachWebView: " + webView);
            }
            if (!(webView.getContext() instanceof MutableContextWrapper)) {

                if (webView.getContext() instanceof Activity) {
                    AlipayLog.i(TAG, "Abandon this webview  ， It will cause leak if enqueue !");
                    return false;
                }
                return false;
            }
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) webView.getContext();
            mutableContextWrapper.setBaseContext(mutableContextWrapper.getApplicationContext());
            return true;
        } catch (Exception e) {
            EventLogger.logError("detachWebView", e.getMessage());
            return false;
        }

    }

    /**
     * Only the idle queue is emptied; the WebViews are not destroyed here.
     */
    public void clear() {
        if (idleWebViews != null) {
            idleWebViews.clear();
        }
    }
}
