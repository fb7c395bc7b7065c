// Stand-in for the payment SDK's offline-resource container (not served): IResourceHandle, only the members the given files call.
package com.iap.android.container.ams.resource.protocol;

public interface IResourceHandle {
    void preload();
}
