// Stand-in for the payment SDK's absent core (not served): ComponentConfig, the data of one payment component: configuration, session, display and ids.
package com.alipay.ams.component.core;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.session.PaymentSessionResponse;

public class ComponentConfig {
    public AMSBaseConfiguration configuration;
    public PaymentSessionResponse session;
    public String instanceId;
    public String sceneId;

    public AMSBaseConfiguration getBaseConfig() {
        return configuration;
    }

    public PaymentSessionResponse getPaymentSession() {
        return session;
    }

    public PaymentSessionResponse getExtraInfo() {
        return session;
    }

    public String getSessionData() {
        return session == null ? null : session.getSessionString();
    }

    public String getLogTag() {
        return instanceId;
    }

    public String getProductId() {
        return configuration == null ? null : configuration.getProductId();
    }
}
