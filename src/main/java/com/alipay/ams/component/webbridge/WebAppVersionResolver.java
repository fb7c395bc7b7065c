/*
 * Decides which web app version a component type loads. It looks first in the supplied remote
 * config JSON, then in the last version stored on the device, and finally uses
 * VersionUtils.defaultValue. The result is recorded in ConfigService as the webAppVersion
 * attribute.
 */
package com.alipay.ams.component.webbridge;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.config.BizCallback;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.registry.ConfigService;
import com.alipay.ams.component.config.CommonConfigStore;
import com.alipay.ams.component.util2.ConfigStore;
import com.alipay.ams.component.util2.VersionUtils;

import org.json.JSONObject;

public class WebAppVersionResolver {

    public static String resolveWebAppVersion(Context context, String tag, ConfigService configService, BizCallback callback, String scheme, JSONObject configJson) {
        String webAppVersion;
        String name = callback.getType().name();
        // The storage key includes the callback type name, so each component type remembers its
        // own last version.
        final String LAST_APP_VERSION = "Antom_" + VersionUtils.defaultValue  + name + "_LastAppVersion";
        if (configJson != null) {
            webAppVersion = findVersionByConfig(tag,callback, scheme, configJson);
        } else {
            webAppVersion = "";
        }
        // An empty config result falls back to the stored version. A non-empty one is saved, so it
        // becomes the fallback the next time the config gives nothing.
        if (TextUtils.isEmpty(webAppVersion)) {
            webAppVersion = CommonConfigStore.getLatestVersion(context, LAST_APP_VERSION);
            if (TextUtils.isEmpty(webAppVersion)) {
                webAppVersion = VersionUtils.defaultValue;
            }
        } else {
            CommonConfigStore.saveLatestVersion(context, LAST_APP_VERSION, webAppVersion);
        }
        // The attribute is set on every path, including the default fallback.
        configService.setAttribute("webAppVersion", webAppVersion);
        return webAppVersion;
    }

    /**
     * Reads the value at versions, then the app scheme, then the callback type name, passing
     * VersionUtils.defaultValue as the final argument; any exception gives an empty string and is
     * logged, which makes the caller use its fallbacks.
     */
    public static String findVersionByConfig(String tag, BizCallback callback, String appScheme, JSONObject configJson) {
        String webAppVersion;
        try {
            webAppVersion = ConfigStore.getStringByPath(configJson, "versions", appScheme, callback.getType().name(), VersionUtils.defaultValue);
        } catch (Exception e) {
            webAppVersion = "";
            EventLogger.logErrorWithException(tag, "findTargetWebAppVersionByConfig", e);
        }
        return webAppVersion;
    }


}
