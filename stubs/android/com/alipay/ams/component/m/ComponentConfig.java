// Stand-in for the payment SDK's absent core (not served): ComponentConfig (the component data as the element processor sees it).
package com.alipay.ams.component.m;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.session.PaymentSessionResponse;

public class ComponentConfig extends com.alipay.ams.component.config.ComponentConfig {
    public AMSBaseConfiguration getBaseConfiguration() {
        return configuration;
    }

    public com.alipay.ams.component.params.ComponentParams getComponentParams() {
        return params;
    }

    public String getSceneId() {
        return sceneId;
    }

    public PaymentSessionResponse getSession() {
        return session;
    }
}
