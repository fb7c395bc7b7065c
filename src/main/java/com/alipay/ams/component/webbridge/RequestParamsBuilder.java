/*
 * Builds the web page URL for a component instance from its ComponentConfig. An OnlineUrlGenerator
 * is created from the config. Values come from the config options, the ConfigService start time, a
 * device token from SecurityService and the app package name. They are collected into a string map
 * and added to the generator, which then produces the URL.
 */
package com.alipay.ams.component.webbridge;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.checkout.OnlineUrlGenerator;
import com.alipay.ams.component.config.BizCallback;
import com.alipay.ams.component.config.ComponentConfig;
import com.alipay.ams.component.framework.foundation.service.security.SecurityService;
import com.alipay.ams.component.registry.ConfigService;
import com.alipay.ams.component.registry.ServiceRegistry;

import java.util.HashMap;

/**
 * 构建请求参数
 */
public class RequestParamsBuilder {
    public static String buildRequestParams(Context context, ComponentConfig componentConfig, BizCallback callback) {
        OnlineUrlGenerator webUrlGenerator = new OnlineUrlGenerator(componentConfig);
        if (componentConfig.getAppInfo() != null && componentConfig.getAppInfo().getVersion() != null) {
            webUrlGenerator.getWebVersion(componentConfig.getAppInfo().getVersion());
        }
        HashMap<String, String> params = new HashMap<>();
        SecurityService securityService = ServiceRegistry.getInstance(componentConfig.getInstanceId())
                .getService(SecurityService.TAG, SecurityService.class);
        ConfigService configService = ServiceRegistry.getInstance(componentConfig.getInstanceId())
                .getService(ConfigService.SERVICE_KEY, ConfigService.class);
        String groupId;
        // A missing or empty groupId option falls back to the built-in group id, so the parameter
        // always has a value.
        if (!TextUtils.isEmpty(componentConfig.getParams().getOption("groupId"))) {
            groupId = componentConfig.getParams().getOption("groupId");
        } else {
            groupId = "GROUP_20230427104826";
        }
        // requestHost is copied as is, so it may be null when the option is not set.
        params.put("requestHost", componentConfig.getParams().getOption("requestHost"));
        params.put("componentStartTime", String.valueOf(configService.getStartTime()));
        // The device token comes from SecurityService for this config's instance.
        params.put("deviceid", securityService.tryGetApdIdToken(componentConfig));
        params.put("groupId", groupId);
        params.put("displayType", componentConfig.getDisplayConfig().getDisplayType());
        params.put("instanceId", componentConfig.getInstanceId());
        // The app's package name is sent as refUrl.
        params.put("refUrl", context.getPackageName());
        // Parameters must be added before buildUrl, which produces the returned string.
        webUrlGenerator.addParams(params);
        return webUrlGenerator.buildUrl();
    }
}
