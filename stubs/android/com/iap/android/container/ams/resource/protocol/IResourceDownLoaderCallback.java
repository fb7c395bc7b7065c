// Stand-in for the payment SDK's offline-resource container (not served): IResourceDownLoaderCallback, only the members the given files call.
package com.iap.android.container.ams.resource.protocol;

import com.iap.android.container.ams.resource.http.model.HttpResponse;

public interface IResourceDownLoaderCallback {
    void onSingleResourceSuccess(String url, HttpResponse resource);
    boolean onSingleResourceShouldInterceptor(String url);
    void onSingleResourceFail(String url);
    void onFinish();
}
