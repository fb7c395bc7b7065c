// Stand-in for the payment SDK's absent core (not served): ConfigService (the same tracker under another package).
package com.alipay.ams.component.o;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class ConfigService extends com.alipay.ams.component.service.ConfigService {
    public void recordEvent(String eventId, Object params) {
        AlipayLog.i(TAG, "event " + eventId + " " + params);
    }
}
