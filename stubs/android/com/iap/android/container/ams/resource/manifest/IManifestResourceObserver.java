// Stand-in for the payment SDK's offline-resource container (not served): IManifestResourceObserver, told how a manifest's download goes.
package com.iap.android.container.ams.resource.manifest;

public interface IManifestResourceObserver {
    void onLoadStart(String url);

    void onLoadFinish(String url);

    void onLoadError(String url, String message);
}
