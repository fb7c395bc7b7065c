// Stand-in for the payment SDK's absent core (not served): EventHandler, a native handler of one named web event.
package com.alipay.ams.component.eventcenter;

import com.alipay.ams.component.event.EventData;

public abstract class EventHandler {
    public String instanceId;

    public abstract String getEventName();

    public abstract boolean handleEvent(EventData eventData);
}
