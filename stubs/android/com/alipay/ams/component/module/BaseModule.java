// Stand-in for the payment SDK's absent core (not served): BaseModule, a web-engine module (resource interception, services).
package com.alipay.ams.component.module;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.alipay.ams.component.locator.ServiceLocator;
import com.alipay.ams.component.prefetch.PrefetchCallback;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.webengine.ModuleLoadContext;

import java.util.Map;

public abstract class BaseModule {
    public boolean shouldIntercept(Uri uri) {
        return false;
    }

    public WebResourceResponse interceptResource(Uri uri, Map<String, String> map) {
        return null;
    }

    public void onLoad(Context context, ModuleLoadContext moduleLoadContext) {
    }

    public void prefetchManifest(String webPageUrl, String manifestUrl, PrefetchCallback callback) {
    }

    public boolean hasManifest(String webPageUrl) {
        return false;
    }

    /** Makes a service of this module available to ServiceLocator.getService(type). */
    public <T> void registerService(Class<T> type, T service) {
        ServiceRegistry.getInstance("global").registerService(type.getName(), service);
    }
}
