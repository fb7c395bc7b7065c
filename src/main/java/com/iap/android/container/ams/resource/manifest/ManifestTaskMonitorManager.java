/*
 * Routes progress events of a manifest preload task to one listener registered for that task.
 * Callers register an ISingleTaskMonitor under a task id with setTaskMonitor.
 * ManifestResourceHandle uses the manifest URL as that id. Each static on* method looks the id up
 * in one shared static map and forwards the call, and does nothing when no listener is registered.
 * For one task the events run in this order: manifest start, then manifest success or fail, then
 * sub-files start, then per-file success or error for the sync and async lists, and finally one
 * end event per list.
 */
package com.iap.android.container.ams.resource.manifest;

import java.util.HashMap;
import java.util.List;

/**
 * manifest子资源的监听/管理(下载成功/下载失败回调管理)
 *
 * @hide
 */
public class ManifestTaskMonitorManager {
    private static final String TAG = "ManifestTaskMonitor";

    /**
     * Callback set for one task; every method gets the task id back, so one listener object can be
     * registered under several ids and still tell them apart.
     */
    public interface ISingleTaskMonitor {
        /**
         * manifest文件下载出错
         *
         * @param manifestTaskId
         */
        void onManifestDataFail(String manifestTaskId);

        /**
         * manifest文件开始下载
         *
         * @param manifestTaskId
         */
        void onManifestDataStart(String manifestTaskId);

        /**
         * manifest文件下载成功
         *
         * @param manifestTaskId
         */
        void onManifestDataSuccess(String manifestTaskId);

        /**
         * 子资源开始下载
         *
         * @param manifestTaskId
         * @param syncFileUrls
         * @param asyncFileUrls
         */
        void onSubFilesStart(String manifestTaskId, List<String> syncFileUrls, List<String> asyncFileUrls);

        /**
         * 同步子资源，单个下载成功
         *
         * @param manifestTaskId
         * @param fileUrl
         */
        void onSingleSyncSubFileSuccess(String manifestTaskId, String fileUrl);

        /**
         * 同步子资源，单个下载失败
         *
         * @param manifestTaskId
         * @param fileUrl
         */
        void onSyncSubFileError(String manifestTaskId, String fileUrl);

        /**
         * 异步子资源，单个下载成功
         *
         * @param manifestTaskId
         * @param fileUrl
         */
        void onSingleAsyncSubFileSuccess(String manifestTaskId, String fileUrl);

        /**
         * 异步子资源，单个下载失败
         *
         * @param manifestTaskId
         * @param fileUrl
         */
        void onAsyncSubFileError(String manifestTaskId, String fileUrl);

        /**
         * 同步子资源，全部下载结束
         *
         * @param manifestTaskId
         * @param fileUrls
         */
        void onSyncSubFilesEnd(String manifestTaskId, List<String> fileUrls);

        /**
         * 异步子资源，全部下载结束
         *
         * @param manifestTaskId
         * @param fileUrls
         */
        void onAsyncSubFilesEnd(String manifestTaskId, List<String> fileUrls);
    }

    /**
     * Single map shared by all tasks, with no locking; a later setTaskMonitor for the same id
     * replaces the earlier listener, and nothing in this class ever removes an entry.
     */
    private static HashMap<String, ISingleTaskMonitor> sMonitors = new HashMap<>();

    /**
     * Register before the download starts: events fired for an id before its listener is stored
     * are dropped, not queued, and storing null turns later events for that id into no-ops.
     */
    public static void setTaskMonitor(String manifestTaskId, ISingleTaskMonitor monitor) {
        sMonitors.put(manifestTaskId, monitor);
    }

    /**
     * Every forwarding method below follows this same look-up-then-call pattern, so an unknown
     * task id is simply ignored rather than raising an error.
     */
    public static void onManifestDataFail(String manifestTaskId) {
        ISingleTaskMonitor singleTaskMonitor = sMonitors.get(manifestTaskId);
        if (singleTaskMonitor != null) {
            singleTaskMonitor.onManifestDataFail(manifestTaskId);
        }
    }

    /**
     * Fired from the downloader's intercept check on the manifest URL, which comes before that
     * manifest's success or fail event.
     */
    public static void onManifestDataStart(String manifestTaskId) {
        ISingleTaskMonitor singleTaskMonitor = sMonitors.get(manifestTaskId);
        if (singleTaskMonitor != null) {
            singleTaskMonitor.onManifestDataStart(manifestTaskId);
        }
    }

    /**
     * Fired as soon as the manifest body arrives, before it is parsed, so a manifest that then
     * fails to parse still produces this success event.
     */
    public static void onManifestDataSuccess(String manifestTaskId) {
        ISingleTaskMonitor singleTaskMonitor = sMonitors.get(manifestTaskId);
        if (singleTaskMonitor != null) {
            singleTaskMonitor.onManifestDataSuccess(manifestTaskId);
        }
    }

    /**
     * Both lists come straight from the parsed manifest and are the same lists later handed to the
     * sync and async end events.
     */
    public static void onSubFilesStart(String manifestTaskId, List<String> syncFileUrls, List<String> asyncFileUrls) {
        String.format("onSubFilesStart: %s | count: %s", manifestTaskId, syncFileUrls.size());
        ISingleTaskMonitor singleTaskMonitor = sMonitors.get(manifestTaskId);
        if (singleTaskMonitor != null) {
            singleTaskMonitor.onSubFilesStart(manifestTaskId, syncFileUrls, asyncFileUrls);
        }
    }

    public static void onSingleSyncSubFileSuccess(String manifestTaskId, String fileUrl) {
        String.format("onSingleSyncSubFileSuccess: %s | file: %s", manifestTaskId, fileUrl);
        ISingleTaskMonitor singleTaskMonitor = sMonitors.get(manifestTaskId);
        if (singleTaskMonitor != null) {
            singleTaskMonitor.onSingleSyncSubFileSuccess(manifestTaskId, fileUrl);
        }
    }

    public static void onSyncSubFileError(String manifestTaskId, String fileUrl) {
        String.format("onSyncSubFileError: %s | %s", manifestTaskId, fileUrl);
        ISingleTaskMonitor singleTaskMonitor = sMonitors.get(manifestTaskId);
        if (singleTaskMonitor != null) {
            singleTaskMonitor.onSyncSubFileError(manifestTaskId, fileUrl);
        }
    }

    public static void onSingleAsyncSubFileSuccess(String manifestTaskId, String fileUrl) {
        String.format("onSingleAsyncSubFileSuccess: %s | file: %s", manifestTaskId, fileUrl);
        ISingleTaskMonitor singleTaskMonitor = sMonitors.get(manifestTaskId);
        if (singleTaskMonitor != null) {
            singleTaskMonitor.onSingleAsyncSubFileSuccess(manifestTaskId, fileUrl);
        }
    }

    public static void onAsyncSubFileError(String manifestTaskId, String fileUrl) {
        String.format("onAsyncSubFileError: %s | %s", manifestTaskId, fileUrl);
        ISingleTaskMonitor singleTaskMonitor = sMonitors.get(manifestTaskId);
        if (singleTaskMonitor != null) {
            singleTaskMonitor.onAsyncSubFileError(manifestTaskId, fileUrl);
        }
    }

    /**
     * fileUrls is the whole sync list handed to the downloader, not only the files that succeeded;
     * use the per-file events to tell which ones failed.
     */
    public static void onSyncSubFilesEnd(String manifestTaskId, List<String> fileUrls) {
        String.format("onSyncSubFilesEnd: %s | count: %s", manifestTaskId, fileUrls.size());

        ISingleTaskMonitor singleTaskMonitor = sMonitors.get(manifestTaskId);
        if (singleTaskMonitor != null) {
            singleTaskMonitor.onSyncSubFilesEnd(manifestTaskId, fileUrls);
        }
    }

    /**
     * Like the sync end event, this receives the full async list; no observer finish callback
     * accompanies it.
     */
    public static void onAsyncSubFilesEnd(String manifestTaskId, List<String> fileUrls) {
        String.format("onAsyncSubFilesEnd: %s | count: %s", manifestTaskId, fileUrls.size());
        ISingleTaskMonitor singleTaskMonitor = sMonitors.get(manifestTaskId);
        if (singleTaskMonitor != null) {
            singleTaskMonitor.onAsyncSubFilesEnd(manifestTaskId, fileUrls);
        }
    }
}
