// Stand-in for the payment SDK's absent core (not served): UrlBuilder2, which appends query parameters to a url.
package com.alipay.ams.component.util2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class UrlBuilder2 {
    public static String appendParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    public static String build(String url, Map<String, String> settings) {
        return appendParams(url, settings);
    }
}
