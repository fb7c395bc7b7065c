/*
 * Forwards onLog events from page scripts to AlipayLog under one tag, choosing the log level from
 * the event's level.
 */
package com.alipay.ams.component.handlers;

import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class LogHandler extends EventHandler {
    @Override // com.alipay.ams.component.event.EventHandler
    public String getEventName() {
        return "onLog";
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public boolean handleEvent(EventData eventData) {
        // The message reads "js_log_onLog:" followed by the payload text.
        String format = String.format("js_log_%s:%s", getEventName(), eventData.getData());
        // ERROR maps to error and INFO to info; every other level is logged at debug.
        switch (eventData.level) {
            case ERROR:
                AlipayLog.e("CheckoutErrorHandlerTag", format);
                break;
            case INFO:
                AlipayLog.i("CheckoutErrorHandlerTag", format);
                break;
            default:
                AlipayLog.d("CheckoutErrorHandlerTag", format);
                break;
        }
        return true;
    }
}
