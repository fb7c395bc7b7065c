/*
 * Collects performance attributes in one JSONObject and serializes them nested under
 * "performanceData". Entries can be added in any order, and a repeated key overwrites the earlier
 * value. getPerformanceInfo reflects whatever has been added at the moment it is called.
 */
package com.alipay.ams.component.session;

import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.paysession.PaymentSessionConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceInfo {
    /**
     * Public and mutable, so other code can add or replace entries directly.
     */
    public JSONObject performanceData = new JSONObject();

    public void addSessionConfig(PaymentSessionConfig paymentSessionConfig) {
        // Under Android's JSONObject.put, a null getter result removes that key instead of storing
        // null.
        if (paymentSessionConfig != null) {
            try {
                performanceData.put("category_type", paymentSessionConfig.getPaymentMethodCategoryType());
                performanceData.put("product_version", paymentSessionConfig.getProductSceneVersion());
                performanceData.put("product_scene", paymentSessionConfig.getProductScene());
            } catch (JSONException e) {
                EventLogger.logException("addSessionConfig error", e);
            }
        }
    }

    public String getPerformanceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The live performanceData object is nested, so the output holds its content at this
            // moment.
            jsonObject.put("performanceData", performanceData);
        } catch (JSONException e) {
            EventLogger.logException("getPerformanceInfo", e);
        }
        return jsonObject.toString();
    }

    public void putInfo(String name, String value) {
        try {
            performanceData.put(name, value);
        } catch (JSONException e) {
            EventLogger.logException("intPerformanceInfo", e);
        }
    }

    /**
     * Records the current time under the given key.
     */
    public void recordTimestamp(String name) {
        if (performanceData != null) {
            try {
                // Stores epoch milliseconds as a numeric value, not as a string.
                performanceData.put(name, System.currentTimeMillis());
            } catch (JSONException e) {
                EventLogger.logException("addPerformanceInfo", e);
            }
        }
    }

    public void putDefaultInfo() {
        try {
            // Fixed values; calling again rewrites the same two keys.
            performanceData.put("app_load_mode", "standard");
            performanceData.put("platform", "Android");
        } catch (JSONException e) {
            EventLogger.logException("intPerformanceInfo", e);
        }
    }
}
