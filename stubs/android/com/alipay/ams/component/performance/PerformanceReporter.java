// Stand-in for the payment SDK's absent core (not served): PerformanceReporter, which logs the page's timing points.
package com.alipay.ams.component.performance;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class PerformanceReporter {
    public static void report(EventType type, long time, String url, Object extra) {
        AlipayLog.d("PerformanceReporter", type + " " + time + " " + url + (extra == null ? "" : " " + extra));
    }
}
