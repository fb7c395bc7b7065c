// Stand-in for the payment SDK's absent core (not served): UrlBuilder, which picks the checkout url the session's checkout info names.
// Each checkout-info entry is {"key": ..., "url": ...}; the entry whose key occurs in the session text wins.
package com.alipay.ams.component.util2;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlBuilder {
    public static String buildUrl(JSONArray checkoutInfo, String key) {
        if (checkoutInfo == null || key == null) {
            return "";
        }
        for (int i = 0; i < checkoutInfo.length(); i++) {
            JSONObject entry = checkoutInfo.optJSONObject(i);
            if (entry != null && key.equals(entry.optString("key"))) {
                return entry.optString("url");
            }
        }
        return "";
    }

    public static String buildUrlByCheckoutInfo(JSONArray checkoutInfo, String sessionData) {
        if (checkoutInfo == null) {
            return "";
        }
        for (int i = 0; i < checkoutInfo.length(); i++) {
            JSONObject entry = checkoutInfo.optJSONObject(i);
            String key = entry == null ? "" : entry.optString("key");
            if (!key.isEmpty() && sessionData != null && sessionData.contains(key)) {
                return entry.optString("url");
            }
        }
        return "";
    }
}
