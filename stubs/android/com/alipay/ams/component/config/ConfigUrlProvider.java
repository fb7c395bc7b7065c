// Stand-in for the payment SDK's absent core (not served): ConfigUrlProvider, where the SDK's remote config is read from: the merchant's "remoteConfigUrl"
// option, else the default url.
package com.alipay.ams.component.config;

import android.text.TextUtils;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public interface ConfigUrlProvider {
    static String getUrl(AMSBaseConfiguration configuration) {
        String url = configuration == null ? null : configuration.getOption("remoteConfigUrl");
        return TextUtils.isEmpty(url) ? RemoteConfigManager.getConfigUrl() : url;
    }
}
