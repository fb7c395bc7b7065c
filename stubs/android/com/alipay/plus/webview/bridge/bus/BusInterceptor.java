// Stand-in for the payment SDK's web-view bridge kit (not served): BusInterceptor, told of bus actions nobody took and of subscriber failures.
package com.alipay.plus.webview.bridge.bus;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class BusInterceptor {
    protected BusManager busManager;

    public void setBusManager(BusManager busManager) {
        this.busManager = busManager;
    }

    public boolean onUnsubscribedAction(String actionName) {
        return false;
    }

    public void onPublishException(BusMessage message, Throwable e) {
        AlipayLog.w("BusInterceptor", "publish " + message.getActionName() + " failed", e);
    }
}
