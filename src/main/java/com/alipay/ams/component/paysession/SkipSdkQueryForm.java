/*
 * Evaluates a conditional skipSdkQuery setting that applies only when the configured platform
 * matches and the running SDK version satisfies the configured rule. The "value" key is read from
 * the retained JSON at evaluation time, not in the constructor.
 */
package com.alipay.ams.component.paysession;

import android.text.TextUtils;

import com.alipay.ams.component.util2.ConfigStore;
import com.alipay.ams.component.util2.VersionUtils;

import org.json.JSONObject;

public class SkipSdkQueryForm {

    public JSONObject formJson;

    public String version;

    public String platform;

    // 配置格式：{"version": ..., "platform": ..., "value": ...}

    public boolean isPlatformSupported() {
        return ConfigStore.isPlatformMatched(platform);
    }

    /**
     * Both checks must pass; otherwise defaultValue is returned, and a missing "value" key also
     * yields defaultValue.
     */
    public boolean getValueOrDefault(boolean defaultValue) {

        // 如果当前 app 的 platform 与配置的一致 && 当前 sdk 版本满足配置的 rule，则返回配置的值
        if (isPlatformSupported()) {
            if (isVersionSupported()) {
                return formJson.optBoolean("value", defaultValue);
            }
        }

        return defaultValue;
    }

    public boolean isVersionSupported() {
        // An empty or absent version rule matches every version.
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        return VersionUtils.matchesVersionRule(VersionUtils.defaultValue, version);
    }

    /**
     * form must be non-null since it is dereferenced at once; missing version or platform keys
     * become empty strings.
     */
    public SkipSdkQueryForm(JSONObject form) {
        formJson = form;
        version = formJson.optString("version", "");
        platform = formJson.optString("platform", "");
    }

    @Override
    public String toString() {
        return formJson.toString();
    }

}
