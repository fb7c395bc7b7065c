// Stand-in for the payment SDK's absent core (not served): ApiService, the bus's failure reports (to the local log).
package com.alipay.ams.component.api;

import com.alipay.plus.webview.bridge.bus.BusMessage;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class ApiService {
    public static void reportPublishException(BusMessage message, Throwable e) {
        AlipayLog.w("ApiService", "publish " + message.getActionName() + " failed", e);
    }

    public static void reportUnsubscribedAction(BusMessage message) {
        AlipayLog.w("ApiService", "nobody subscribed " + message.getActionName());
    }
}
