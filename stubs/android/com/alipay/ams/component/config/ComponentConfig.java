// Stand-in for the payment SDK's absent core (not served): ComponentConfig (the component data as the web side sees it).
package com.alipay.ams.component.config;

import com.alipay.ams.component.display.ComponentParams;
import com.alipay.ams.component.paysession.PaymentSessionConfig;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public class ComponentConfig extends com.alipay.ams.component.core.ComponentConfig {
    public ComponentParams params;
    public final AppInfo appInfo = new AppInfo();
    public final DisplayConfig displayConfig = new DisplayConfig();

    public ComponentParams getParams() {
        return params;
    }

    public AMSBaseConfiguration getContainer() {
        return configuration;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public DisplayConfig getDisplayConfig() {
        return displayConfig;
    }

    public class AppInfo {
        public PaymentSessionConfig getVersion() {
            return session == null ? null : session.getProductInfo();
        }
    }

    public class DisplayConfig {
        public String getDisplayType() {
            return params == null ? null : params.getDisplayMode().name();
        }
    }
}
