// Stand-in for the payment SDK's absent core (not served): RenderDataSender, which hands a product's render data to its web page through the event center.
package com.alipay.ams.component.util2;

import android.content.Context;

import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.service.ServiceRegistry;

import org.json.JSONObject;

public class RenderDataSender {
    public interface RenderCallback {
        void onSent(boolean success);
    }

    public static class RenderData {
        public final JSONObject data;

        public RenderData(JSONObject data) {
            this.data = data;
        }
    }

    private final String processorName;
    private final String instanceId;
    private final ComponentConfig config;

    public RenderDataSender(String processorName, String instanceId, ComponentConfig config) {
        this.processorName = processorName;
        this.instanceId = instanceId;
        this.config = config;
    }

    public void send(Context context, RenderData renderData, RenderCallback callback) {
        EventCenter eventCenter = ServiceRegistry.getInstance(instanceId).getService("EventCenter", EventCenter.class);
        boolean sent = eventCenter != null && renderData != null;
        if (sent) {
            eventCenter.sendEvent("renderComponent", String.valueOf(renderData.data));
        }
        if (callback != null) {
            callback.onSent(sent);
        }
    }
}
