// Stand-in for the Alipay+ client kit the payment SDK probes (not served): LogService, where the client's log lines go.
package com.iap.basic.alipay;

import java.util.Map;

public class LogService {
    public void log(String message, Map<String, String> params) {
    }
}
