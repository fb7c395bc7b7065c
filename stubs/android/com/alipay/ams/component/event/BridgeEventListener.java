// Stand-in for the payment SDK's absent core (not served): BridgeEventListener, a listener of the web engine's named events.
package com.alipay.ams.component.event;

import org.json.JSONObject;

public interface BridgeEventListener {
    boolean onEvent(String eventName, String data, JSONObject extraInfo);

    default boolean handleEvent(String eventName, String data, JSONObject extraInfo) {
        return onEvent(eventName, data, extraInfo);
    }
}
