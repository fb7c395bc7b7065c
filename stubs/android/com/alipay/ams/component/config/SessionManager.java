// Stand-in for the payment SDK's absent core (not served): SessionManager, which holds the current component's data.
package com.alipay.ams.component.config;

import com.alipay.ams.component.core.ComponentConfig;

public class SessionManager {
    private static volatile ComponentConfig current;

    public static ComponentConfig getCurrent() {
        return current;
    }

    public static void setCurrent(ComponentConfig config) {
        current = config;
    }
}
