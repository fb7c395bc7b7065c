// Stand-in for the payment SDK's offline-resource container (not served): ManifestConfig, an offline package's manifest: the files to fetch now (sync) and later (async).
package com.iap.android.container.ams.resource.manifest.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ManifestConfig {
    public static class OfflineResource {
        public List<String> sync;
        public List<String> async;
        public String cacheControl;
    }

    private final OfflineResource offlineResource = new OfflineResource();

    private static List<String> list(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.optString(i));
        }
        return out;
    }

    /** null when the text is not a manifest. */
    public static ManifestConfig parseConfig(String text) {
        try {
            JSONObject offline = new JSONObject(text).getJSONObject("offlineResource");
            ManifestConfig config = new ManifestConfig();
            config.offlineResource.sync = list(offline.optJSONArray("sync"));
            config.offlineResource.async = list(offline.optJSONArray("async"));
            config.offlineResource.cacheControl = offline.optString("cacheControl", null);
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    public OfflineResource getOfflineResource() {
        return offlineResource;
    }
}
