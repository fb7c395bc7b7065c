// Stand-in for the payment SDK's web-view bridge kit (not served): BusSubscriber, a subscriber of named actions on the bus.
package com.alipay.plus.webview.bridge.bus;

public abstract class BusSubscriber {
    public String mInstanceId;

    public String[] actionNames() {
        return new String[0];
    }

    public boolean isOverride() {
        return false;
    }

    public void setInstanceId(String instanceId) {
        this.mInstanceId = instanceId;
    }

    public void onSubscribe() {
    }

    public void onUnsubscribe() {
    }

    public String platformInstanceName() {
        return null;
    }

    public abstract BusMessage onMessage(BusContext context, BusMessage message);

    public void removeAfterCall() {
    }
}
