// Stand-in for the payment SDK's absent core (not served): SecurityPreloadConfigLegacy, whether the security SDK is preloaded for an SDK version.
package com.alipay.ams.component.framework.security;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecurityPreloadConfigLegacy {
    public static class ProductConfigLegacy {
        private final JSONArray disabledVersions;

        ProductConfigLegacy(JSONArray disabledVersions) {
            this.disabledVersions = disabledVersions;
        }

        public boolean isEnable(String sdkVersion) {
            for (int i = 0; disabledVersions != null && i < disabledVersions.length(); i++) {
                if (TextUtils.equals(sdkVersion, disabledVersions.optString(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    /** Reads "preload": {"disabledVersions": [...]} from the security parameter; null when absent. */
    public static ProductConfigLegacy getCheckoutAppPreloadConfig(String securityParam, String sdkVersion) {
        try {
            JSONObject preload = new JSONObject(securityParam).optJSONObject("preload");
            return preload == null ? null : new ProductConfigLegacy(preload.optJSONArray("disabledVersions"));
        } catch (Exception e) {
            return null;
        }
    }
}
