// Stand-in for the payment SDK's absent core (not served): ManifestTaskMonitor, which logs an offline package's download steps.
package com.alipay.ams.component.resource;

import com.alipay.plus.webview.kit.log.AlipayLog;
import com.iap.android.container.ams.resource.manifest.ManifestTaskMonitorManager;

import java.util.List;

public class ManifestTaskMonitor implements ManifestTaskMonitorManager.ISingleTaskMonitor {
    private static void log(String step, String id, Object detail) {
        AlipayLog.d("ManifestTaskMonitor", step + " " + id + " " + detail);
    }

    public void onManifestDataFail(String id) { log("manifestFail", id, null); }
    public void onManifestDataStart(String id) { log("manifestStart", id, null); }
    public void onManifestDataSuccess(String id) { log("manifestSuccess", id, null); }
    public void onSubFilesStart(String id, List<String> sync, List<String> async) { log("subFilesStart", id, sync + " " + async); }
    public void onSingleSyncSubFileSuccess(String id, String url) { log("syncFileSuccess", id, url); }
    public void onSyncSubFileError(String id, String url) { log("syncFileError", id, url); }
    public void onSingleAsyncSubFileSuccess(String id, String url) { log("asyncFileSuccess", id, url); }
    public void onAsyncSubFileError(String id, String url) { log("asyncFileError", id, url); }
    public void onSyncSubFilesEnd(String id, List<String> urls) { log("syncFilesEnd", id, urls); }
    public void onAsyncSubFilesEnd(String id, List<String> urls) { log("asyncFilesEnd", id, urls); }
}
