/*
 * Wraps appearance settings as a JSONObject, built from either a JSON string or a map.
 */
package com.alipay.ams.component.sdk.model;

import com.alipay.ams.component.log.EventLogger;

import java.util.Map;

import org.json.JSONObject;

public class AMSPaymentAppearance {

    public AMSPaymentAppearance(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null instead of throwing when the string is not a JSON object; the failure is
     * logged.
     */
    public static AMSPaymentAppearance create(String appearance) {
        try {
            JSONObject json = new JSONObject(appearance);
            return new AMSPaymentAppearance(json);

        } catch (Exception e) {
            EventLogger.logException("AMSPaymentAppearance.create", e);
        }

        return null;
    }

    /**
     * Converts the map into a new JSONObject; any exception during conversion is logged under its
     * own tag and null is returned.
     */
    public static AMSPaymentAppearance create(Map<String, Object> appearance) {
        try {
            JSONObject json = new JSONObject(appearance);
            return new AMSPaymentAppearance(json);

        } catch (Exception e) {
            EventLogger.logException("AMSPaymentAppearance.create#2", e);
        }

        return null;
    }

    /**
     * Returns JSONObject of AMSPaymentAppearance.
     */
    public JSONObject toJSONObject() {
        return json;
    }

    public JSONObject json;
}
