/*
 * Relays sendMuitiAppEventToSdk events back to the page as receiveMuitiAppFromSdk events. The
 * ConfigService and EventCenter are resolved from the registry for the inherited instanceId on the
 * first event and then cached. A lookup that returns null is tried again on the next event.
 */
package com.alipay.ams.component.handlers;

import android.text.TextUtils;

import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceRegistry;

import java.util.HashMap;
import java.util.Map;

public class MultiAppEventHandler extends EventHandler {
    public EventCenter eventCenter;
    public ConfigService appConfig;

    @Override // com.alipay.ams.component.event.EventHandler
    public String getEventName() {
        return "sendMuitiAppEventToSdk";
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public boolean handleEvent(EventData eventData) {
        if (this.appConfig == null) {
            this.appConfig = ServiceRegistry.getInstance(instanceId).getService(ConfigService.SERVICE_KEY, ConfigService.class);
        }
        if (this.eventCenter == null) {
            this.eventCenter = ServiceRegistry.getInstance(instanceId).getService("EventCenter", EventCenter.class);
        }
        // Without an EventCenter nothing is relayed; the missing bus is logged through
        // ConfigService and true is returned.
        EventCenter eventCenter = this.eventCenter;
        if (eventCenter == null) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("errorName", "sendMuitiAppEventToSdk");
            hashMap.put("errorMessage", "bridgeBus is null");
            this.appConfig.logEvent("a3753.b101271.c388193.d512449", hashMap);
            return true;
        }
        // A non-empty "data" field is sent as the payload. Otherwise the whole event data is
        // serialized and sent, so {"a":1} goes out as that JSON text.
        String optString = eventData.getData().optString("data");
        eventCenter.sendEvent("receiveMuitiAppFromSdk", TextUtils.isEmpty(optString) ? eventData.getData().toString() : optString);
        return true;
    }
}
