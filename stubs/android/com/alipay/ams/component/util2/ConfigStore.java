// Stand-in for the payment SDK's absent core (not served): ConfigStore, path look-ups in the SDK's remote JSON config.
package com.alipay.ams.component.util2;

import org.json.JSONObject;

public class ConfigStore {
    /** Walks the keys from root; the last key names a string. "" when any step is missing. */
    public static String getStringByPath(JSONObject root, String... keys) {
        JSONObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (node == null) {
                return "";
            }
            node = node.optJSONObject(keys[i]);
        }
        return node == null ? "" : node.optString(keys[keys.length - 1]);
    }

    public static String getConfigValue(JSONObject root, String section, String key, String scene, String version) {
        return getStringByPath(root, section, key, scene, version);
    }

    public static String queryVersion(JSONObject root, String section, String key, String scene) {
        return getStringByPath(root, section, key, scene);
    }

    public static boolean isPlatformMatched(String platform) {
        return platform == null || platform.isEmpty() || "android".equalsIgnoreCase(platform) || "all".equalsIgnoreCase(platform);
    }
}
