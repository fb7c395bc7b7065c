/*
 * Parses the full payment session JSON into its sub-configurations: session config, action,
 * payment method view, security, auth URL info and the optional extendInfo, plus the
 * account-confirm flag and clientId. create is the entry point from a raw string; it returns null
 * and logs under tag when parsing or construction fails. Each section is fetched with
 * optJSONObject, so a missing section reaches its constructor as null. ActionConfig,
 * PaymentSessionConfig and SecurityConfig then keep default fields, whereas extendInfo itself may
 * stay null.
 */
package com.alipay.ams.component.paysession;

import com.alipay.ams.component.log.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSessionMetaData {
    // JSON Object
    public final JSONObject metaJson;

    // property variables
    public final boolean needAccountConfirmPage;
    public final SecurityConfig securityConfig;
    public final PaymentMethodInfoView paymentMethodInfoView;
    public final PaymentSessionConfig sessionConfig;
    public final ActionConfig actionConfig;
    public final AuthUrlInfo authUrlInfo;
    /**
     * The only non-final field; it stays null when extendInfo is missing or is a string that is
     * not valid JSON.
     */
    public ExtendInfo extendInfo;
    public final String clientId;

    /**
     * Catches any exception, including one from a null or malformed string, so callers must
     * null-check the result.
     */
    public static PaymentSessionMetaData create(String tag, String paymentSessionString) {
        try {
            return new PaymentSessionMetaData(tag, new JSONObject(paymentSessionString));
        } catch (Exception e) {
            EventLogger.logErrorWithException(tag, "PaymentSessionMetaData.create", e);
            return null;
        }
    }

    public ActionConfig getActionConfig() {
        return actionConfig;
    }

    /**
     * metaJson must be non-null, because the first optBoolean call dereferences it.
     */
    public PaymentSessionMetaData(String tag, JSONObject meteDataJson) {
        this.metaJson = meteDataJson;
        // Defaults to true when the key is missing.
        needAccountConfirmPage = metaJson.optBoolean(
                "needAccountConfirmPage", true);
        sessionConfig = new PaymentSessionConfig(metaJson.optJSONObject("paymentSessionConfig"));
        actionConfig = new ActionConfig(metaJson.optJSONObject("action"));
        paymentMethodInfoView = new PaymentMethodInfoView(
                metaJson.optJSONObject("paymentMethodInfoView"));
        new MoneyView(metaJson.optJSONObject("moneyView"));
        securityConfig = new SecurityConfig(metaJson.optJSONObject("securityConfig"));
        authUrlInfo = new AuthUrlInfo(metaJson.optJSONObject("authUrlInfo"));
        // extendInfo may arrive either as a JSON-encoded string or as a nested object, so both
        // forms are accepted.
        Object extendInfoObj = metaJson.opt("extendInfo");
        if (extendInfoObj != null) {
            if (extendInfoObj instanceof String) {
                String extendInfoStr = (String) extendInfoObj;
                try {
                    JSONObject extendInfoJson = new JSONObject(extendInfoStr);
                    extendInfo = new ExtendInfo(extendInfoJson);
                } catch (JSONException e) {
                    EventLogger.logErrorWithException(tag, "PaymentSessionMetaData", e);
                }
            } else if (extendInfoObj instanceof JSONObject) {
                extendInfo = new ExtendInfo((JSONObject) extendInfoObj);
            } else {
                extendInfo = new ExtendInfo(new JSONObject());
            }
        }
        // A missing clientId gives an empty string, not null.
        clientId = metaJson.optString("clientId");
    }

    public AuthUrlInfo getAuthUrlInfo() {
        return authUrlInfo;
    }

    public String getClientId() {
        return clientId;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public PaymentMethodInfoView getPaymentMethodInfoView() {
        return paymentMethodInfoView;
    }

    public PaymentSessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public SecurityConfig getSecurityConfig() {
        return securityConfig;
    }

    public boolean isNeedAccountConfirmPage() {
        return needAccountConfirmPage;
    }

    public JSONObject getMetaJson() {
        return metaJson;
    }

    public PaymentMethodInfoView getPaymentInfo() {
        return paymentMethodInfoView;
    }
}
