// Stand-in for the payment SDK's absent core (not served): BusMessageHandler, the bus subscriber of the loading actions.
package com.alipay.ams.component.bus;

import com.alipay.plus.webview.bridge.bus.BusSubscriber;

public abstract class BusMessageHandler extends BusSubscriber {
    @Override
    public String[] actionNames() {
        return new String[]{"showLoading", "dismissLoading"};
    }
}
