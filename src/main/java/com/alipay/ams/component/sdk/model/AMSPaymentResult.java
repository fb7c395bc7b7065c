/*
 * Wraps a payment result as a JSONObject parsed from a string and gives access to its paymentData
 * field.
 */
package com.alipay.ams.component.sdk.model;

import com.alipay.ams.component.log.EventLogger;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class AMSPaymentResult {
    public JSONObject json;

    public AMSPaymentResult(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null, after logging to both loggers, when the text cannot be parsed as a JSON
     * object.
     */
    public static AMSPaymentResult create(String result) {
        AMSPaymentResult r;
        try {
            r = new AMSPaymentResult(new JSONObject(result));

        } catch (Exception e) {
            r = null;
            AlipayLog.w("AMSPaymentResult", "create AMSPaymentResult not json1, " + e.getMessage());
            EventLogger.logException("AMSPaymentResult.create", e);
        }

        return r;
    }

    public JSONObject toJSONObject() {
        return json;
    }

    /**
     * getString throws when the key is missing, so a result without paymentData yields null after
     * logging; a non-string value such as a number is returned as its text.
     */
    public String getPaymentData() {
        String paymentData;
        try {
            paymentData = json.getString("paymentData");

        } catch (Exception e) {
            paymentData = null;
            AlipayLog.w("AMSPaymentResult", "AMSPaymentResult getPaymentData is no json, " + e.getMessage());
            EventLogger.logException("AMSPaymentResult.getPaymentData", e);
        }

        return paymentData;
    }

    @Override
    public String toString() {
        return "AMSPaymentResult{" +
                "mJSONObject=" + json +
                '}';
    }
}
