// Stand-in for the payment SDK's absent core (not served): SecurityServiceLegacy, the older face of SecurityServiceInternal (same scene instance,
// its own instance id).
package com.alipay.ams.component.framework.security;

import android.content.Context;

import com.alipay.ams.component.framework.foundation.service.security.SecurityServiceInternal;
import com.alipay.ams.component.paysession.SecurityConfig;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public class SecurityServiceLegacy {
    private final String scene;
    private final SecurityServiceInternal service;

    private SecurityServiceLegacy(String scene) {
        this.scene = scene;
        this.service = SecurityServiceInternal.getInstance(scene);
    }

    public static SecurityServiceLegacy getInstance(String scene) {
        return new SecurityServiceLegacy(scene);
    }

    public boolean init(boolean isPreCheck, Context context, SecurityConfig securityConfig, AMSBaseConfiguration configuration) {
        return service.initSync(isPreCheck, context, securityConfig, scene, configuration);
    }

    public String getApdidToken() {
        return service.getApdidToken();
    }

    public String getEnvInfoJsonStringWithSecCodeAndGaid() {
        return service.getEnvInfoJsonStringWithSecCodeAndGaid(scene);
    }

    public void getSecurityCodeByPolling(int maxTimeMillis, int intervalMillis, SecurityServicePollingCallback callback) {
        service.getSecurityCodeByPolling(scene, maxTimeMillis, intervalMillis, callback);
    }

    public void getTokenByPolling(int maxTimeMillis, int intervalMillis, SecurityServicePollingCallback callback) {
        service.getTokenByPolling(scene, maxTimeMillis, intervalMillis, callback);
    }
}
