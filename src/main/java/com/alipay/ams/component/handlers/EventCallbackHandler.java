/*
 * Base for handlers of onEventCallback events. It takes the "code" field of the payload,
 * defaulting to "", and passes it with the whole payload serialized as JSON to onEventCallback,
 * which subclasses implement. handleEvent returns false whatever onEventCallback returns.
 */
package com.alipay.ams.component.handlers;

import android.text.TextUtils;

import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public abstract class EventCallbackHandler extends EventHandler {
    public abstract boolean onEventCallback(String str, String str2);

    @Override // com.alipay.ams.component.event.EventHandler
    public String getEventName() {
        return "onEventCallback";
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public boolean handleEvent(EventData eventData) {
        JSONObject a2 = eventData.getData();
        AlipayLog.d("CheckoutEventCallbackHandler", "onBridgeEvent:onEventCallback:" + a2.toString());
        String optString = a2.optString("code", "");
        String jSONObject = a2.toString();
        // The serialized payload is at least "{}", so this test passes for any non-null payload,
        // even one without a code.
        if (!TextUtils.isEmpty(optString) || !TextUtils.isEmpty(jSONObject)) {
            onEventCallback(optString, jSONObject);
            AlipayLog.d("CheckoutEventCallbackHandler", String.format("onEventCallback eventCode= %s , result= %s ", optString, jSONObject));
        }
        return false;
    }
}
