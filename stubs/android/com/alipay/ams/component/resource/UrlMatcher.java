// Stand-in for the payment SDK's absent core (not served): UrlMatcher: the offline cache serves the checkout host's files only.
package com.alipay.ams.component.resource;

import android.net.Uri;
import android.text.TextUtils;

public interface UrlMatcher {
    static boolean matches(Uri uri) {
        String host = ResourceConstants.hostPrefix;
        return uri != null && !TextUtils.isEmpty(host) && uri.toString().startsWith(host);
    }
}
