// Stand-in for the payment SDK's absent core (not served): ConfigService (remote config), which starts reading the SDK's remote config.
package com.alipay.ams.component.remoteconfig;

import android.content.Context;

import com.alipay.ams.component.config.RemoteConfigManager;

public class ConfigService {
    public static void init(Context context, boolean prodEnv, String tag) {
        RemoteConfigManager.getInstance().refreshRemoteConfig(context, tag, !prodEnv, RemoteConfigManager.getConfigUrl());
    }
}
