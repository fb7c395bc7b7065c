/*
 * Serves web page resources from the offline resource cache and starts manifest prefetches. onLoad
 * must run first: it registers this object as the ResourceModule service and initializes
 * ResourceManager. prefetchManifest stores each page URL, minus its query, against its manifest
 * URL in manifestUrls, then hands the manifest to the manifest handle for download. hasManifest
 * answers from that same map. shouldIntercept and interceptResource form the per-request path:
 * first match the URI, then read the cached response for it.
 */
package com.alipay.ams.component.manifest;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.alipay.ams.component.bridge.ResourceModule;
import com.alipay.ams.component.webengine.ModuleLoadContext;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.module.BaseModule;
import com.alipay.ams.component.prefetch.PrefetchCallback;
import com.alipay.ams.component.resource.ManifestTaskMonitor;
import com.alipay.ams.component.resource.ResourceDownloader;
import com.alipay.ams.component.resource.UrlMatcher;
import com.alipay.plus.webview.kit.log.AlipayLog;
import com.iap.android.container.ams.resource.ResourceManager;
import com.iap.android.container.ams.resource.manifest.ManifestTaskMonitorManager;
import com.iap.android.container.ams.resource.manifest.impl.ManifestResourceHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ManifestExtendModule extends BaseModule implements ResourceModule {
    /**
     * Maps a query-free page URL to the last manifest URL given for it; passing the same page
     * again replaces the entry. The entry is written before any download starts, so it remains
     * even when no handle is found or the download fails.
     */
    public final Map<String, String> manifestUrls = new HashMap<>();

    @Override
    public boolean shouldIntercept(Uri uri) {
        return UrlMatcher.matches(uri);
    }

    @Override
    public WebResourceResponse interceptResource(Uri uri, Map<String, String> map) {
        // The cache is looked up by the full URI string, query included, unlike the query-free
        // keys in manifestUrls. Both a miss and any exception yield null.
        WebResourceResponse webResourceResponse = null;
        try {
            webResourceResponse = ResourceManager.getInstance().getResourceCache().getResource(uri.toString());
            if (webResourceResponse == null) {
                AlipayLog.d("ManifestExtendModule", "interceptOfflineResource null: " + uri);
            } else {
                AlipayLog.d("ManifestExtendModule", "interceptOfflineResource matched: " + uri.getPath());
            }
        } catch (Exception e) {
            AlipayLog.e("ManifestExtendModule", e.getMessage(), e);
            return null;
        }

        return webResourceResponse;
    }

    @Override
    public void onLoad(Context context, ModuleLoadContext moduleLoadContext) {
        //注册离线包模块
        registerService(ResourceModule.class, this);
        // Passes the application context rather than the context given, so ResourceManager is not
        // handed a short-lived context such as an activity.
        ResourceManager.init(context.getApplicationContext());
    }

    @Override
    public void prefetchManifest(String webPageUrl, String manifestUrl, PrefetchCallback callback) {
        Uri uri = Uri.parse(webPageUrl);
        // Dropping the query makes page?x=1 and page?x=2 share one key, the same form hasManifest
        // builds.
        Uri newUri = uri.buildUpon().clearQuery().build();
        manifestUrls.put(newUri.toString(), manifestUrl);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("webAppUrl", webPageUrl);
            jsonObject.put("manifestUrl", manifestUrl);
            EventLogger.logResultWithParams("ManifestExtendModule", "prefetchManifestResource with ", jsonObject.toString());
        } catch (Exception ignored) {
        }

        // The handle is looked up by its simple class name. When none is found, only a log entry
        // is written and the callback is never passed on.
        ManifestResourceHandle manifestResourceHandle = (ManifestResourceHandle) ResourceManager.getInstance().getHandle(ManifestResourceHandle.class.getSimpleName());
        if (manifestResourceHandle == null) {
            EventLogger.logResult("ManifestExtendModule", "ManifestResourceHandl is null");
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(manifestUrl);
            ResourceDownloader resourceDownloader = new ResourceDownloader(callback);
            ManifestTaskMonitorManager.setTaskMonitor(manifestUrl, new ManifestTaskMonitor());
            // The downloader wraps this call's callback and is set on the shared ResourceManager,
            // so a later prefetch replaces it.
            ResourceManager.getInstance().setResourceDownloader(resourceDownloader);
            //manifest不更新缓存
            manifestResourceHandle.manifestPreload(list, false);
        }
    }

    @Override
    public boolean hasManifest(String webPageUrl) {
        boolean result = false;
        try {
            Uri uri = Uri.parse(webPageUrl);
            Uri newUri = uri.buildUpon().clearQuery().build();
            // A parse error is logged and leaves the result false.
            result = manifestUrls.containsKey(newUri.toString());
        } catch (Exception e) {
            EventLogger.logException("ManifestExtendModule", e);
        }
        return result;
    }
}
