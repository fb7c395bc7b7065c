// Stand-in for the payment SDK's absent core (not served): WebMonitorEventCallback, which records the page monitor's events.
package com.alipay.ams.component.webmonitor;

import com.alipay.ams.component.event.BridgeEventListener;

import org.json.JSONObject;

public class WebMonitorEventCallback implements BridgeEventListener {
    @Override
    public boolean onEvent(String eventName, String data, JSONObject extraInfo) {
        WebMonitor.getInstance().record(eventName, data);
        return true;
    }
}
