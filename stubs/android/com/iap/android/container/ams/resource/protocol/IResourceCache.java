// Stand-in for the payment SDK's offline-resource container (not served): IResourceCache, the cache of offline files.
package com.iap.android.container.ams.resource.protocol;

import android.webkit.WebResourceResponse;

public interface IResourceCache {
    WebResourceResponse getResource(String url);

    void saveResource(String url, WebResourceResponse response);

    void removeResource(String url);

    void removeAllResources();
}
