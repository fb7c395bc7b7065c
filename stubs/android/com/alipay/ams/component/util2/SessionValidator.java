// Stand-in for the payment SDK's absent core (not served): SessionValidator: a product flow needs a parsed session.
package com.alipay.ams.component.util2;

import com.alipay.ams.component.model.ComponentConfig;

public class SessionValidator {
    public static void validate(ComponentConfig config) {
        if (config == null || config.getSession() == null) {
            throw new IllegalArgumentException("payment session is missing");
        }
    }
}
