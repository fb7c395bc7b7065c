// Stand-in for the payment SDK's absent core (not served): EventData, one web event's payload and log level.
package com.alipay.ams.component.event;

import org.json.JSONObject;

public class EventData {
    public final JSONObject data;
    public EventCenter.Level level;

    public EventData(JSONObject data, EventCenter.Level level) {
        this.data = data;
        this.level = level;
    }

    public JSONObject getData() {
        return data;
    }
}
