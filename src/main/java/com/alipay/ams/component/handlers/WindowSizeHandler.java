/*
 * Base for handlers of onDropInSizeChange events. It reads the reported height and passes it to
 * the subclass's onSizeChange when the height is positive. handleEvent returns false in every
 * case.
 */
package com.alipay.ams.component.handlers;

import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public abstract class WindowSizeHandler extends EventHandler {
    public abstract boolean onSizeChange(int i2);

    @Override // com.alipay.ams.component.event.EventHandler
    public String getEventName() {
        return "onDropInSizeChange";
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public boolean handleEvent(EventData eventData) {
        JSONObject a2 = eventData.getData();
        if (a2 != null) {
            // The height is truncated to an int, so 412.9 becomes 412. A value of 0.6 becomes 0
            // and, like a missing height, is ignored without logging.
            int optDouble = (int) a2.optDouble("height", 0.0d);
            if (optDouble > 0) {
                try {
                    // Exceptions from the subclass are logged for this instance and not rethrown;
                    // a negative height is logged as invalid.
                    onSizeChange(optDouble);
                } catch (Exception e2) {
                    EventLogger.logErrorWithException(instanceId, "onSizeChange", e2);
                }
            } else if (optDouble < 0) {
                EventLogger.logInstanceError(instanceId, "onSizeChange", "invalid height");
            }
        }
        AlipayLog.d("CheckoutWindowSizeHandler", String.format("onSizeChange %s", getEventName()));
        return false;
    }
}
