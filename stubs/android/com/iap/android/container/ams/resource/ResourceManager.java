// Stand-in for the payment SDK's offline-resource container (not served): ResourceManager, which holds the offline container's cache, downloader and handles.
package com.iap.android.container.ams.resource;

import android.content.Context;

import com.iap.android.container.ams.resource.manifest.impl.ManifestResourceCache;
import com.iap.android.container.ams.resource.manifest.impl.ManifestResourceHandle;
import com.iap.android.container.ams.resource.protocol.IResourceCache;
import com.iap.android.container.ams.resource.protocol.IResourceDownloader;
import com.iap.android.container.ams.resource.protocol.IResourceHandle;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    private final Map<String, IResourceHandle> handles = new ConcurrentHashMap<>();
    private IResourceCache resourceCache;
    private IResourceDownloader resourceDownloader;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context) {
        if (INSTANCE.resourceCache == null) {
            String dir = new File(context.getCacheDir(), "ams_offline").getAbsolutePath();
            INSTANCE.resourceCache = new ManifestResourceCache(context, 4 * 1024 * 1024, 20 * 1024 * 1024, dir);
            INSTANCE.handles.put(ManifestResourceHandle.class.getSimpleName(), new ManifestResourceHandle());
        }
    }

    public IResourceCache getResourceCache() {
        return resourceCache;
    }

    public IResourceDownloader getResourceDownloader() {
        return resourceDownloader;
    }

    public void setResourceDownloader(IResourceDownloader downloader) {
        this.resourceDownloader = downloader;
    }

    public IResourceHandle getHandle(String name) {
        return handles.get(name);
    }
}
