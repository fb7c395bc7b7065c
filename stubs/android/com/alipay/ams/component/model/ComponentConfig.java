// Stand-in for the payment SDK's absent core (not served): ComponentConfig (the component data as the processors see it).
package com.alipay.ams.component.model;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.session.PaymentSessionResponse;

public class ComponentConfig extends com.alipay.ams.component.config.ComponentConfig {
    public AMSBaseConfiguration getConfiguration() {
        return configuration;
    }

    public String getSceneId() {
        return sceneId;
    }

    public PaymentSessionResponse getSession() {
        return session;
    }
}
