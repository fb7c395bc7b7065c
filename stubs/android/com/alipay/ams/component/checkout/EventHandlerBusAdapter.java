// Stand-in for the payment SDK's absent core (not served): EventHandlerBusAdapter, puts a native event handler on the bus.
package com.alipay.ams.component.checkout;

import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.eventcenter.EventHandler;
import com.alipay.plus.webview.bridge.bus.BusContext;
import com.alipay.plus.webview.bridge.bus.BusMessage;
import com.alipay.plus.webview.bridge.bus.BusSubscriber;

public class EventHandlerBusAdapter extends BusSubscriber {
    private final EventHandler handler;

    public EventHandlerBusAdapter(String instanceId, EventHandler handler) {
        this.handler = handler;
        setInstanceId(instanceId);
    }

    @Override
    public String[] actionNames() {
        return new String[]{handler.getEventName()};
    }

    @Override
    public BusMessage onMessage(BusContext context, BusMessage message) {
        handler.handleEvent(new EventData(message.getJSONData(), EventCenter.Level.INFO));
        return null;
    }
}
