/*
 * Wraps a payment-methods response as a JSONObject parsed from its string form.
 */
package com.alipay.ams.component.sdk.model;

import com.alipay.ams.component.log.EventLogger;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class AMSPaymentMethodsResult {
    public JSONObject json;

    public AMSPaymentMethodsResult(JSONObject json) {
        this.json = json;
    }

    /**
     * Parse failures, such as non-JSON text, are logged to both the local log and the event
     * logger, and the method returns null rather than throwing.
     */
    public static AMSPaymentMethodsResult create(String result) {
        AMSPaymentMethodsResult r;
        try {
            r = new AMSPaymentMethodsResult(new JSONObject(result));

        } catch (Exception e) {
            r = null;
            AlipayLog.w("AMSPaymentMethodsResult", "create AMSPaymentMethodsResult not json, " + e.getMessage());
            EventLogger.logException("AMSPaymentMethodsResult.create", e);
        }

        return r;
    }

    public JSONObject toJSONObject() {
        return json;
    }
}
