// Stand-in for the payment SDK's absent core (not served): SecurityServicePollingCallback, gets the polled security values.
package com.alipay.ams.component.framework.security;

public interface SecurityServicePollingCallback {
    void respEnvInfoWithSecurityCode(String envInfo);

    void respApdidToken(String apdidToken);
}
