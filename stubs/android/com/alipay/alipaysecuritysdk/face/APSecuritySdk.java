// Stand-in for the payment SDK's device-security SDK (native-only, not served): APSecuritySdk. The native risk engine cannot run on this host: it keeps the configuration only.
package com.alipay.alipaysecuritysdk.face;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.config.Configuration;

public class APSecuritySdk {
    /** Read by the SDK's presence probe. */
    public static int a = 1;

    private static final APSecuritySdk INSTANCE = new APSecuritySdk();
    private Configuration configuration;

    public static APSecuritySdk getInstance() {
        return INSTANCE;
    }

    public APSecuritySdk configuration(Configuration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void init(Context context, String appName, String bizToken) {
    }
}
