/*
 * Keeps pre-rendered checkout pages ready in WebViews taken from WebViewPool, keyed by checkout
 * URL, so a page can be shown later without loading from scratch. commitPreRenderTask creates a
 * PreRenderTask, whose constructor configures the WebView and starts loading at once. pollAttach
 * marks a stored task as attached, getWebView hands out only unattached tasks, and returnWebView
 * and recycleRenderedWebView remove a task and take its view out of its parent. A separate map
 * holds PageContext objects per URL, and a set keeps each URL that commitPreRenderTask stored. All
 * this state lives in the one instance returned by getInstance.
 */
package com.alipay.ams.component.webpool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alipay.ams.component.page.EventType;
import com.alipay.ams.component.page.PageContext;
import com.alipay.ams.component.page.PerformanceReporter;
import com.alipay.ams.component.webclient.PageChromeClient;
import com.alipay.ams.component.webclient.PageWebViewClient;
import com.alipay.ams.component.webclient.WebViewConfigurator;
import com.alipay.ams.component.webengine.PreRenderListener;
import com.alipay.ams.component.event.H5EventManager;
import com.alipay.ams.component.cache2.LruCache2;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPreRenderManager {
    private static final String TAG = "WebPreRenders";
    /**
     * url:PageContext
     */
    public final Map<String, PageContext> pageContexts = new LruCache2<>(4);
    public Map<String, PreRenderTask> renderTasks = new LruCache2<>(4);
    /**
     * Only commitPreRenderTask adds to this set and nothing here removes from it, so isPreRendered
     * stays true for a URL after its task is returned, recycled or cleared.
     */
    public Set<String> renderedUrls = new HashSet<>();
    public static volatile WebPreRenderManager sWebPreRenderManager;


    /**
     * Creates the single instance lazily on first call; the method is synchronized and also
     * rechecks inside a class lock.
     */
    public static synchronized WebPreRenderManager getInstance() {
        if (sWebPreRenderManager == null) {
            synchronized (WebPreRenderManager.class) {
                if (sWebPreRenderManager == null) {
                    sWebPreRenderManager = new WebPreRenderManager();
                }
            }
        }
        return sWebPreRenderManager;
    }


    // 传入 context 与 url，创建任务并 loadUrl
    public PreRenderTask commitPreRenderTask(Context currentActivity, String checkoutUrl, String schemeUrl, PreRenderListener mPreRenderListener) {
        EventLogger.logResult(TAG, "commitPreRenderTask: url " + checkoutUrl);
        // An existing task for the same checkout URL is reused, so its WebView is not reloaded; a
        // new task takes an idle or new WebView from WebViewPool, and its constructor starts
        // loading checkoutUrl immediately.
        PreRenderTask renderTask = this.renderTasks.get(checkoutUrl);
        if (renderTask == null) {
            // 统计点数
            PerformanceReporter.report(EventType.WEB_VIEW_CREATED, System.currentTimeMillis(), checkoutUrl, null);
            renderTask = new PreRenderTask(WebViewPool.getInstance().poll(currentActivity), currentActivity, checkoutUrl, schemeUrl, mPreRenderListener);
        }

        // An attached task is handed back without storing it again or adding its URL to
        // renderedUrls.
        if (renderTask.attached) {
            EventLogger.logError(TAG, "commitPreRenderTask: webViewAttached " + checkoutUrl);
            return renderTask;
        }
        // Storing replaces any earlier entry for this URL and marks the URL as pre-rendered.
        this.renderTasks.put(checkoutUrl, renderTask);
        this.renderedUrls.add(checkoutUrl);
        AlipayLog.d(TAG, "commitPreRenderTask: " + renderTask.webView);
        return renderTask;
    }

    // 在第一个预渲染任务的 WebView 中加载 url
    public boolean loadUrl(String url) {
        // Uses whichever task the map's value iteration yields first, not one chosen by url; url
        // is only the address loaded into that task's WebView.
        Iterator<PreRenderTask> iterator = renderTasks.values().iterator();
        PreRenderTask renderTask = iterator.hasNext() ? iterator.next() : null;
        if (renderTask == null) {
            EventLogger.logError(TAG, "loadUrl: WebPreRenderTask not exist "+ url);
            return false;
        }

        renderTask.webView.loadUrl(url);
        return true;
    }

    public PreRenderTask commitPreloadTask(Context currentActivity, String checkoutUrl, String schemeUrl) {
        AlipayLog.d(TAG, "commitPreloadTask: url " + checkoutUrl);
        // No listener is passed, and preloaded is set even when the returned task was already
        // attached.
        PreRenderTask renderTask = commitPreRenderTask(currentActivity, checkoutUrl, schemeUrl, null);
        renderTask.preloaded = true;
        return renderTask;
    }


    public void savePageContext(String url, PageContext pageContext) {
        // Null or empty URLs are ignored and never stored.
        if (!TextUtils.isEmpty(url)) {
            pageContexts.put(url, pageContext);
        }
    }


    public final void notifyWebViewEvent(String key, String eventType, WebView webView) {
        // The payload carries the WebView's hashCode as webViewInstanceId so listeners can tell
        // WebViews apart; a JSONException is only printed, and the event is still dispatched with
        // an empty object. key selects which H5EventManager instance receives it.
        JSONObject jsonObject = new JSONObject();
        try {
            // attachWebViewId to identify current webView
            jsonObject.put("webViewInstanceId", webView.hashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        H5EventManager.getInstance(key).dispatchEvent(eventType, jsonObject);
    }


    /**
     * Claims a stored task for display by setting attached, returning false if no task exists for
     * url or it is already claimed. Only the flag changes; the WebView is not moved into the
     * activity here.
     */
    public boolean pollAttach(Activity currentActivity, String url) {
        PreRenderTask renderTask = renderTasks.get(url);
        if (renderTask == null) {
            EventLogger.logError(TAG, "pollAttach: WebPreRenderTask not exist "+ url);
            return false;
        }
        if (renderTask.attached) {
            EventLogger.logError(TAG, "pollAttach: WebPreRenderTask webViewAttached "+ url);
            return false;
        }
        renderTask.attached = true;
        return true;
    }


    /**
     * Only renderTasks is emptied; page contexts and renderedUrls are kept, and the tasks'
     * WebViews are not detached or destroyed here.
     */
    public void clear() {
        if (renderTasks != null) {
            renderTasks.clear();
        }
    }

    public boolean isPreRendered(String checkoutUrl) {
        return renderedUrls.contains(checkoutUrl);
    }


    /**
     * Returns the task only while it is stored and not yet attached; attaching happens in
     * pollAttach.
     */
    public PreRenderTask getWebView(String url) {
        PreRenderTask WebPreRenderTask = renderTasks.get(url);
        if (WebPreRenderTask == null) {
            EventLogger.logResult(TAG, "getWebView: WebPreRenderTask not exist");
            return null;
        }
        if (WebPreRenderTask.attached) {
            EventLogger.logError(TAG, "queryRenderedItem: webView is Attached");
            return null;
        }
        return WebPreRenderTask;
    }

    // 返回PageContext
    public PageContext queryPageContext(String url) {
        try {
            // A null or empty URL yields null without a lookup; an exception from the map is
            // logged and also yields null.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            PageContext pageContext = pageContexts.get(url);
            return pageContext;
        } catch (Exception e) {
            AlipayLog.w(TAG, "queryWebPageContext", e);
        }
        return null;
    }


    public boolean returnWebView(String url) {
        PreRenderTask renderTask = renderTasks.get(url);
        if (renderTask == null) {
            EventLogger.logError(TAG, "returnWebView: WebPreRenderTask not exist ");
            return false;
        }
        // The task is removed before the attached check, so an unattached task is also dropped
        // from renderTasks while false is returned.
        renderTasks.remove(url);
        if (!renderTask.attached) {
            EventLogger.logError(TAG, "pollAttach: WebPreRenderTask webView not Attached");
            return false;
        }
        // Taking the WebView out of its parent ViewGroup lets it be added to another parent later;
        // it is not destroyed or returned to WebViewPool here.
        if (renderTask.webView.getParent() != null) {
            ((ViewGroup) renderTask.webView.getParent()).removeView(renderTask.webView);
            EventLogger.logResult(TAG, "remove view from parent view");
        }
        renderTask.attached = false;
        AlipayLog.d(TAG, "recycleRenderedWebView: " + renderTask.webView);
        return true;
    }

    /**
     * savePageContext keys this map by URL, so the value passed here must be that same URL for
     * anything to be removed; exceptions are logged.
     */
    public void recyclePageContext(String mPageId) {
        try {
            pageContexts.remove(mPageId);
        } catch (Exception e) {
            AlipayLog.w(TAG, "recycleWebPageContext", e);
        }

    }

    /**
     * Unlike returnWebView, this works whether or not the task is attached. The view is taken out
     * of its parent, an onDestroy event is sent, and the task then drops its WebView and releases
     * its chrome client.
     */
    public boolean recycleRenderedWebView(String url) {
        PreRenderTask renderTask = renderTasks.get(url);
        if (renderTask == null) {
            EventLogger.logError(TAG, "returnWebView: WebPreRenderTask not exist " + url);
            return false;
        }
        renderTasks.remove(url);
        if (renderTask.webView.getParent() != null) {
            ((ViewGroup) renderTask.webView.getParent()).removeView(renderTask.webView);
            EventLogger.logError(TAG, "recycleWebView: remove view from parent view " + url);
        }
        // The event key is the task's url field, which holds the scheme URL. The event must be
        // sent before webView is cleared, because its payload reads the WebView's hashCode.
        if (!TextUtils.isEmpty(PreRenderTask.getUrl(renderTask))) {
            // onDestroy
            notifyWebViewEvent(PreRenderTask.getUrl(renderTask), "EVENT_ON_ONDESTORY", renderTask.webView);
        }
        renderTask.webView = null;
        renderTask.pageChromeClient.release();
        renderTask.attached = false;
        AlipayLog.d(TAG, "recycleWebView: " + renderTask.webView);
        return true;
    }


    /**
     * Holds one pre-rendered WebView with the clients installed on it, the scheme URL used as the
     * event key, and the attached and preloaded flags that the manager reads and sets directly.
     */
    public static class PreRenderTask {

        /**
         * WebView
         */
        public WebView webView;

        public PageChromeClient pageChromeClient;

        public PageWebViewClient pageClient;

        /**
         * url
         */
        public String url;

        /**
         * attached
         */
        public boolean attached = false;

        /**
         * 是否用于预加载
         */
        public boolean preloaded = false;

        public static String getUrl(PreRenderTask task) {
            return task.url;
        }

        /**
         * 加载页面
         *
         * @param webView
         * @param context
         * @param targetUrl
         * @param listener
         */
        public final void loadPage(WebView webView, Context context, String targetUrl, PreRenderListener listener) {
            // With a null WebView, nothing is configured and both client fields stay null.
            if (webView == null) {
                return;
            }
            // webViewConfiguration
            WebViewConfigurator.configure(webView);
            // Both clients are installed before loadUrl so the first load already reports through
            // them; the chrome client receives the pre-render listener.
            pageClient = new PageWebViewClient(context, webView, null);
            webView.setWebViewClient(pageClient);
            pageClient.setPageUrl(targetUrl);
            pageChromeClient = new PageChromeClient(webView, null, listener);
            webView.setWebChromeClient(pageChromeClient);
            PerformanceReporter.report(EventType.LOAD_START, System.currentTimeMillis(), targetUrl, null);
            webView.loadUrl(targetUrl);

        }

        public boolean isPreloaded() {
            return preloaded;
        }

        /**
         * Loading starts inside the constructor, so creating a task already begins fetching
         * targetUrl, while url stores schemeUrl rather than targetUrl.
         */
        public PreRenderTask(WebView webView, Context currentActivity, String targetUrl, String schemeUrl, PreRenderListener listener) {
            this.webView = webView;
            this.url = schemeUrl;
            loadPage(webView, currentActivity, targetUrl, listener);
        }

        public boolean isAttached() {
            return attached;
        }
    }

}
