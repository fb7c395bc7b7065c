/*
 * Drives manifest-based preloading. manifestPreload can first map page URLs to manifest URLs with
 * toManifestUrls. It then downloads each manifest through the shared ResourceManager downloader
 * and parses it into a ManifestConfig. The sync and async file lists from that config are fetched
 * by downloadSyncSubFiles and downloadAsyncSubFiles. Each fetched file is stored by saveResponse
 * in ResourceManager's resource cache, with the manifest's cacheControl replacing the response
 * header. Progress goes to ManifestTaskMonitorManager with the manifest URL as task id. Registered
 * observers get errors, plus start and finish for the sync list only.
 */
package com.iap.android.container.ams.resource.manifest.impl;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.iap.android.container.ams.resource.ResourceManager;
import com.iap.android.container.ams.resource.http.model.HttpResponse;
import com.iap.android.container.ams.resource.manifest.IManifestResourceObserver;
import com.iap.android.container.ams.resource.manifest.ManifestTaskMonitorManager;
import com.iap.android.container.ams.resource.manifest.model.ManifestConfig;
import com.iap.android.container.ams.resource.protocol.IResourceCache;
import com.iap.android.container.ams.resource.protocol.IResourceDownLoaderCallback;
import com.iap.android.container.ams.resource.protocol.IResourceDownloader;
import com.iap.android.container.ams.resource.protocol.IResourceHandle;
import com.iap.android.container.ams.resource.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 针对manifest的句柄具体实现
 *
 * @hide
 */
public class ManifestResourceHandle implements IResourceHandle {

    /**
     * Plain list read inside download callbacks; registering the same observer twice notifies it
     * twice, and unRegisterObserver removes one occurrence.
     */
    public List<IManifestResourceObserver> observers = new ArrayList<>();

    public void registerObserver(IManifestResourceObserver observer){
        if (observer != null){
            observers.add(observer);
        }
    }

    public void unRegisterObserver(IManifestResourceObserver observer){
        if (observer != null){
            observers.remove(observer);
        }
    }

    /**
     * Empty; preloading through manifests goes through manifestPreload instead.
     */
    @Override
    public void preload() {

    }

    /**
     * When convertHUrlToManifestUrl is false the given URLs are downloaded as manifest URLs
     * exactly as passed.
     */
    public void manifestPreload(List<String> needPreloadUrl, boolean convertHUrlToManifestUrl) {
        IResourceDownloader downloader = ResourceManager.getInstance().getResourceDownloader();

        //下载资源
        if (convertHUrlToManifestUrl) {
            needPreloadUrl = toManifestUrls(needPreloadUrl);
        }
        if (needPreloadUrl == null || needPreloadUrl.isEmpty()) {
            return;
        }
        // One callback serves every manifest in the batch, and the url argument tells which
        // manifest each event belongs to.
        downloader.downLoadResourceFiles(needPreloadUrl, new IResourceDownLoaderCallback() {
            @Override
            public void onSingleResourceSuccess(String url, HttpResponse resource) {
                ManifestTaskMonitorManager.onManifestDataSuccess(url);
                //先下载了manifest文件，接下来解析、下载其他文件
                if (resource.getData() != null) {
                    // The manifest bytes are decoded with the platform default charset; a null
                    // config means parsing failed, and only observers are told, not the task
                    // monitor.
                    ManifestConfig config = ManifestConfig.parseConfig(new String(resource.getData()));
                    if (config == null) {
                        for (IManifestResourceObserver observer : observers){
                            observer.onLoadError(url, "parse manifestConfig error, url = " + url);
                        }
                    } else {
                        // Both lists are reported to the monitor before either batch starts, even
                        // when one of them is null.
                        ManifestTaskMonitorManager.onSubFilesStart(url, config.getOfflineResource().sync,
                                config.getOfflineResource().async);
                        String cacheControl = config.getOfflineResource().cacheControl;

                        // A null list is skipped; each non-null list becomes its own download
                        // batch, and both share the manifest's cacheControl.
                        if (config.getOfflineResource().sync != null) {
                            downloadSyncSubFiles(url, config.getOfflineResource().sync, cacheControl);
                        }
                        if (config.getOfflineResource().async != null) {
                            downloadAsyncSubFiles(url, config.getOfflineResource().async, cacheControl);
                        }
                    }
                }
            }

            @Override
            public boolean onSingleResourceShouldInterceptor(String url) {
                // Returns false for every manifest, unlike the sub-file callbacks, which return
                // true when the shared cache already has a response for the file.
                ManifestTaskMonitorManager.onManifestDataStart(url);
                return false;
            }

            @Override
            public void onSingleResourceFail(String url) {
                // Observers are notified before the task monitor on a failed manifest download.
                for (IManifestResourceObserver observer : observers){
                    observer.onLoadError(url, "download manifest file error, url = " + url);
                }
                ManifestTaskMonitorManager.onManifestDataFail(url);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Returns null for null or empty input but may return an empty list when every entry is empty
     * or invalid. Example: a path ending in /app/index.html has the dot-named last segment
     * "index.html", so the result is the URL with ".manifest.json" appended. A path ending in
     * /app/page has no dot, so "/manifest.json" is appended.
     */
    public final List<String> toManifestUrls(List<String> needPreloadUrl) {
        if (needPreloadUrl == null || needPreloadUrl.isEmpty()) {
            return null;
        }

        List<String> manifestPreloadRequests = new ArrayList<>();

        for (String url : needPreloadUrl) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            try {
                String prefixUrl = url;
                if (prefixUrl.contains("#")) {
                    // The fragment is dropped before the suffix is appended.
                    prefixUrl = prefixUrl.substring(0, prefixUrl.indexOf('#'));
                }
                // The query is cut after the fragment, so for "a.html?x=1#top" both parts go and
                // "a.html" is what remains.
                if (prefixUrl.contains("?")) {
                    prefixUrl = prefixUrl.split("\\?")[0];
                }
                // A malformed URL throws here; observers get an error carrying the original URL,
                // and the rest of the list is still converted.
                URL urlValue = new URL(prefixUrl);
                String pathContent = urlValue.getPath();
                //将页面名称切出来
                String preName = pathContent.substring(pathContent.lastIndexOf('/') + 1);
                //如果带点说明有文件名
                if (preName.contains(".")) {
                    String manifestUrl = prefixUrl + ".manifest.json";
                    manifestPreloadRequests.add(manifestUrl);
                } else {
                    String manifestUrl = prefixUrl + "/" + "manifest.json";
                    manifestPreloadRequests.add(manifestUrl);
                }
            } catch (Exception e) {
                for (IManifestResourceObserver observer : observers){
                    observer.onLoadError(url, "h5 Url is not valid, url = " + url);
                }
            }
        }

        return manifestPreloadRequests;
    }

    /**
     * 处理同步子资源请求，并通知观察者加载开始/结束
     *
     * @param url
     * @param files
     * @param cacheControl
     */
    public final void downloadSyncSubFiles(final String url, final List<String> files, final String cacheControl) {
        // Downloader and cache are fetched from the ResourceManager singleton on each call rather
        // than held in fields.
        IResourceDownloader downloader = ResourceManager.getInstance().getResourceDownloader();
        final IResourceCache resourceCache = ResourceManager.getInstance().getResourceCache();
        // Only the sync list drives observer start and finish; the async list reports solely to
        // the task monitor.
        for (IManifestResourceObserver observer : observers){
            observer.onLoadStart(url);
        }
        downloader.downLoadResourceFiles(files, new IResourceDownLoaderCallback() {
            @Override
            public void onSingleResourceSuccess(String subUrl, HttpResponse resource) {
                //同步子资源单个下载成功，需要保存到离线缓存库里
                ManifestTaskMonitorManager.onSingleSyncSubFileSuccess(url, subUrl);
                // The monitor hears of the success before saveResponse stores the file, so a
                // listener cannot rely on the file already being cached.
                saveResponse(subUrl, resource, cacheControl);
            }

            @Override
            public boolean onSingleResourceShouldInterceptor(String subUrl) {
                // Returns true whenever the shared cache yields a response for subUrl, so a cached
                // file is reported before any download result.
                WebResourceResponse resource = resourceCache.getResource(subUrl);
                boolean isHadCache = (resource != null);
                return isHadCache;
            }

            @Override
            public void onSingleResourceFail(String errorUrl) {
                ManifestTaskMonitorManager.onSyncSubFileError(url, errorUrl);
            }

            @Override
            public void onFinish() {
                // Observers are told the sync list finished before the monitor receives the end
                // event with the full list.
                for (IManifestResourceObserver observer : observers){
                    observer.onLoadFinish(url);
                }
                ManifestTaskMonitorManager.onSyncSubFilesEnd(url, files);
            }
        });
    }

    /**
     * 处理异步子资源请求
     *
     * @param url
     * @param files
     * @param cacheControl
     */
    public final void downloadAsyncSubFiles(final String url, final List<String> files, final String cacheControl) {
        // Same flow as downloadSyncSubFiles, minus the observer start and finish calls.
        IResourceDownloader downloader = ResourceManager.getInstance().getResourceDownloader();
        final IResourceCache resourceCache = ResourceManager.getInstance().getResourceCache();
        downloader.downLoadResourceFiles(files, new IResourceDownLoaderCallback() {
            @Override
            public void onSingleResourceSuccess(String subUrl, HttpResponse resource) {
                //异步子资源单个下载成功，需要保存到离线缓存库里
                ManifestTaskMonitorManager.onSingleAsyncSubFileSuccess(url, subUrl);
                saveResponse(subUrl, resource, cacheControl);
            }

            @Override
            public boolean onSingleResourceShouldInterceptor(String subUrl) {
                WebResourceResponse resource = resourceCache.getResource(subUrl);
                boolean isHadCache = (resource != null);
                return isHadCache;
            }

            @Override
            public void onSingleResourceFail(String errorUrl) {
                ManifestTaskMonitorManager.onAsyncSubFileError(url, errorUrl);
            }

            @Override
            public void onFinish() {
                ManifestTaskMonitorManager.onAsyncSubFilesEnd(url, files);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void saveResponse(String url, HttpResponse response, String cacheControl) {
        // FileUtil.getMineAndEncoding returns the mime type in slot 0 and the encoding in slot 1;
        // if either is empty, the file is silently not cached.
        String[] strings = FileUtil.getMineAndEncoding(response.getHeaders());
        String mineType = strings[0];
        String encoding = strings[1];
        if (TextUtils.isEmpty(mineType) || TextUtils.isEmpty(encoding)) {
            return;
        }

        WebResourceResponse webResourceResponse = new WebResourceResponse(mineType, encoding, new
                ByteArrayInputStream(response.getData()));
        Map<String, String> resHeaders = response.getHeaders();
        if (resHeaders == null) {
            resHeaders = new HashMap<>();
        }
        //使用manifest中配置的Cache-Control覆盖
        if (!TextUtils.isEmpty(cacheControl)) {
            // The capitalized key is the one isExpired reads first, so the manifest value wins
            // even if the response also carries a lowercase cache-control header.
            resHeaders.put("Cache-Control", cacheControl);
        }
        webResourceResponse.setResponseHeaders(resHeaders);
        // When the status code or reason phrase is missing, the entry is saved as 200 "OK".
        if (response.getStatusCode() != null && response.getReasonPhrase() != null) {
            webResourceResponse.setStatusCodeAndReasonPhrase(response.getStatusCode(), response.getReasonPhrase());
        } else {
            webResourceResponse.setStatusCodeAndReasonPhrase(200, "OK");
        }
        // Saved into the shared cache, which reads the body stream built above in full.
        ResourceManager.getInstance().getResourceCache().saveResource(url, webResourceResponse);
    }

}
