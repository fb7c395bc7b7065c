// Stand-in for the payment SDK's absent core (not served): WebMonitor, the page monitor's data.
package com.alipay.ams.component.webmonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebMonitor {
    private static final WebMonitor INSTANCE = new WebMonitor();
    private final Map<String, String> data = new ConcurrentHashMap<>();

    public static WebMonitor getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            data.put(key, value);
        }
    }

    public void record(String key, String value) {
        put(key, value);
    }

    public Map<String, String> toMap() {
        return data;
    }
}
