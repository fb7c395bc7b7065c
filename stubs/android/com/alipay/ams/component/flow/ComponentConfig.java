// Stand-in for the payment SDK's absent core (not served): ComponentConfig (the component data as the payment-method flow sees it).
package com.alipay.ams.component.flow;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public class ComponentConfig extends com.alipay.ams.component.core.ComponentConfig {
    public AMSBaseConfiguration getConfiguration() {
        return configuration;
    }
}
