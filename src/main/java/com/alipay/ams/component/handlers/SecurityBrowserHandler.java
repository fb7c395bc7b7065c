/*
 * Handles "openSecurityBrowser" by tracking the request with its raw parameters, then asking the
 * WebContainer to open redirectUrl and pageRedirectUrl from the event data in the given activity.
 * When the container reports it cannot, an SDK_INTEGRATION_ERROR about the missing
 * androidx.browser dependency is reported against the configuration and app id.
 */
package com.alipay.ams.component.handlers;

import android.app.Activity;

import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.util2.ErrorReporter;
import com.alipay.ams.component.container.WebContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecurityBrowserHandler extends EventHandler {
    private final Activity activity;

    private final WebContainer securityChecker;

    private final ConfigService logger;

    private final AMSBaseConfiguration configuration;

    private final String appId;

    public SecurityBrowserHandler(Activity activity, AMSBaseConfiguration configuration, String bizId) {
        this.activity = activity;
        this.configuration = configuration;

        securityChecker = ServiceRegistry.forAppId(bizId).getService(WebContainer.logTag, WebContainer.class);
        logger = ServiceRegistry.forAppId(bizId).getService(ConfigService.CONFIG_SERVICE, ConfigService.class);

        appId = bizId;
    }

    @Override
    public String getEventName() {
        return "openSecurityBrowser";
    }

    @Override
    public boolean handleEvent(EventData eventData) {
        // Without event data nothing is tracked or opened.
        if (eventData.getData() != null) {
            JSONObject jsonObject = eventData.getData();

            Map<String, Object> bt = new HashMap<>();
            bt.put("errorName", "SecurityBrowserHandler");
            bt.put("errorMessage", "openSecurityBrowser");
            bt.put("params", jsonObject.toString());
            logger.track("a3753.b101271.c388193.d512449", bt);

            // optString yields an empty string for missing keys, so both urls reach
            // openPaymentMethod as non-null strings.
            String redirectUrl = jsonObject.optString("redirectUrl");
            String pageRedirectUrl = jsonObject.optString("pageRedirectUrl");
            boolean isSupported = securityChecker.openPaymentMethod(activity, redirectUrl, pageRedirectUrl);

            if (!isSupported) {
                ErrorReporter.report(configuration, "SDK_INTEGRATION_ERROR", "miss safe browser dependent packages: androidx.browser:browser",null, appId);
            }
        }

        // Returns false on every path, whether or not the browser was opened.
        return false;
    }
}
