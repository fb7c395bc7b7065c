// Stand-in for the payment SDK's absent core (not served): LogDispatcher; the SDK's log upload is absent, events go to the local log.
package com.alipay.ams.component.log;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class LogDispatcher {
    public static void dispatch(LogEvent event) {
        AlipayLog.log(event.getLevel(), "LogDispatcher", event.toString(), null);
    }
}
