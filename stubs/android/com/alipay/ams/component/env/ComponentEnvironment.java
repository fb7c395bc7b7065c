// Stand-in for the payment SDK's absent core (not served): ComponentEnvironment, one checkout's runtime: its trace log.
package com.alipay.ams.component.env;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class ComponentEnvironment {
    public void log(String message) {
        AlipayLog.d("ComponentEnvironment", message);
    }
}
