// Stand-in for the payment SDK's absent core (not served): SecurityService, the per-component face of SecurityServiceInternal.
package com.alipay.ams.component.framework.foundation.service.security;

import com.alipay.ams.component.core.ComponentConfig;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class SecurityService {
    public static final String TAG = "SecurityService";

    private static SecurityServiceInternal internal(ComponentConfig config) {
        return SecurityServiceInternal.getInstance(config == null || config.sceneId == null ? "singleton" : config.sceneId);
    }

    public void preInitSecurity() {
        AlipayLog.d(TAG, "preInitSecurity");
    }

    public String tryGetApdIdToken(ComponentConfig config) {
        return internal(config).getApdidToken();
    }

    public String tryGetSecurityCode(ComponentConfig config) {
        return internal(config).getSecurityCode();
    }

    public String tryGetGaid(ComponentConfig config) {
        return internal(config).getGaid();
    }
}
