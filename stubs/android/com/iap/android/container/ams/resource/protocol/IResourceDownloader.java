// Stand-in for the payment SDK's offline-resource container (not served): IResourceDownloader, downloads files.
package com.iap.android.container.ams.resource.protocol;

import java.util.List;

public interface IResourceDownloader {
    void downLoadResourceFiles(List<String> urls, IResourceDownLoaderCallback callback);
}
