/*
 * Pairs a message with an optional JSON payload parsed from a string, for event callbacks.
 */
package com.alipay.ams.component.sdk.model;

import android.text.TextUtils;

import com.alipay.ams.component.log.EventLogger;

import org.json.JSONObject;

public class AMSEventResult {
    public String message;
    public JSONObject result;
    public AMSEventResult(String message, JSONObject result) {
        this.message = message;
        this.result = result;
    }

    /**
     * Never returns null and always keeps the message: an empty or null result string gives a null
     * result, and text that is not a JSON object is logged and also gives a null result.
     */
    public static AMSEventResult create(String message, String result) {
        try {
            if(!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                return new AMSEventResult(message, jsonObject);
            } else {
                return new AMSEventResult(message, null);
            }

        } catch (Exception e) {
            EventLogger.logException("AMSEventResult.create", e);
        }
        return new AMSEventResult(message, null);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AMSEventResult{" +
                "message='" + message + '\'' +
                ", result=" + result +
                '}';
    }

    public JSONObject getResult() {
        return result;
    }
}
