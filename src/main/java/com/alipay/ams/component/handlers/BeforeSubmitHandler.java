/*
 * Answers each beforeSubmit event from the page by sending a beforeSubmitDone event back through
 * the EventCenter looked up for this appId. When the configuration holds an
 * OnBeforeSubmitListener, that listener receives the event data together with a Completion. The
 * reply is sent only when the listener calls onComplete, so it may arrive later. Without a
 * listener, the reply carries result IGNORE and is sent at once. The listener is read from the
 * configuration at each event, so one set after construction is still used.
 */
package com.alipay.ams.component.handlers;

import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.callback.OnBeforeSubmitListener;
import com.alipay.ams.component.service.ServiceRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public class BeforeSubmitHandler extends EventHandler {
    public final EventCenter eventCenter;
    public final String appId;
    public final AMSBaseConfiguration configuration;

    public BeforeSubmitHandler(String str, AMSBaseConfiguration aMSBaseConfiguration) {
        this.appId = str;
        this.configuration = aMSBaseConfiguration;
        // The EventCenter is resolved once here from the registry for this appId. Both reply paths
        // reuse it, including the asynchronous Completion.
        this.eventCenter = ServiceRegistry.getInstance(str).getService("EventCenter", EventCenter.class);
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public String getEventName() {
        return "beforeSubmit";
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public boolean handleEvent(EventData eventData) {
        OnBeforeSubmitListener onBeforeSubmitListener = this.configuration.getOnBeforeSubmitListener();
        if (onBeforeSubmitListener != null) {
            EventLogger.logResultIn(this.appId, "CheckoutBeforeSubmitHandler", "enter beforeSubmit process");
            onBeforeSubmitListener.onBeforeSubmit(eventData.getData(), new OnBeforeSubmitListener.Completion() {
                @Override // com.alipay.ams.component.sdk.callback.OnBeforeSubmitListener.Completion
                public void onComplete(OnBeforeSubmitListener.AMSResultInfo amsResultInfo) {
                    EventLogger.logResultIn(BeforeSubmitHandler.this.appId, "CheckoutBeforeSubmitHandler", "beforeSubmit merchant result:" + amsResultInfo);
                    JSONObject jSONObject = new JSONObject();
                    // If a put fails, the error is logged and the partly filled object is still
                    // sent, so the page gets a reply either way.
                    try {
                        jSONObject.put("processType", amsResultInfo.processType);
                        jSONObject.put("result", amsResultInfo.result);
                        jSONObject.put("submitRequestData", amsResultInfo.submitRequestData);
                    } catch (JSONException e2) {
                        EventLogger.logErrorWithException(BeforeSubmitHandler.this.appId, "CheckoutBeforeSubmitHandler", e2);
                    }
                    BeforeSubmitHandler.this.eventCenter.sendEvent("beforeSubmitDone", jSONObject.toString());
                }
            });
        } else {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("result", "IGNORE");
            } catch (JSONException e2) {
                EventLogger.logErrorWithException(this.appId, "CheckoutBeforeSubmitHandler", e2);
            }
            EventLogger.logResultIn(this.appId, "CheckoutBeforeSubmitHandler", "no PaymentFlowInterceptor, ignore beforeSubmit process");
            this.eventCenter.sendEvent("beforeSubmitDone", jSONObject.toString());
        }
        return false;
    }
}
