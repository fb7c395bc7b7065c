/*
 * Hides the loading indicator of the WebContainer registered for the given instance whenever a
 * dismissLoading event arrives, passing "dismiss-event" as the reason. The event data is not read.
 */
package com.alipay.ams.component.handlers;

import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class DismissLoadingHandler extends EventHandler {
    public final WebContainer navigator;

    public DismissLoadingHandler(String str) {
        // The container is looked up once here, so the handler keeps whatever the registry
        // returned at construction.
        this.navigator = ServiceRegistry.getInstance(str).getService(WebContainer.logTag, WebContainer.class);
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public String getEventName() {
        return "dismissLoading";
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public boolean handleEvent(EventData eventData) {
        AlipayLog.i("DismissLoadingHandler", "Event: dismissLoading");
        this.navigator.hideLoading("dismiss-event");
        return true;
    }
}
