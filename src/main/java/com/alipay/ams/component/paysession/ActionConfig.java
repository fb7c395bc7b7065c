/*
 * Wraps the "action" section of a payment session. The constructor copies known boolean flags, the
 * optional nested skip form and the signType from the nested "app" object into public fields. The
 * is* methods and getRequestId instead read their keys from the retained JSON on each call.
 * resolveSkipSdkQuery combines the two skip sources, and a present skipSdkQueryForm takes
 * precedence over the plain skipSdkQuery flag.
 */
package com.alipay.ams.component.paysession;

import org.json.JSONObject;

public class ActionConfig {

    /**
     * Kept as given and possibly null; getRequestId and every is* accessor check it before
     * reading.
     */
    public final JSONObject actionJson;

    // Property variables

    public boolean autoDebitWithToken;

    public boolean amountConfirmRequired;

    public boolean enableSignAgreement;

    public boolean skipSdkQuery = false;

    public boolean requireFastSdk;

    public boolean nonInitSecuritySDK;

    public boolean signButtonDisplay;

    public String signType;

    public boolean userSignAgreement;

    public SkipSdkQueryForm skipSdkQueryForm;

    /**
     * The sub object of action.
     */
    public JSONObject appJson;

    public ActionConfig(JSONObject jo) {
        this.actionJson = jo;
        // With a null object every field keeps its Java default, so flags read false and signType
        // stays null; optBoolean gives false for a missing key instead of throwing.
        if (actionJson != null) {
            autoDebitWithToken = actionJson.optBoolean("autoDebitWithToken");
            amountConfirmRequired = actionJson.optBoolean("amountConfirmRequired");
            enableSignAgreement = actionJson.optBoolean("enableSignAgreement");
            skipSdkQuery = actionJson.optBoolean("skipSdkQuery", false);
            requireFastSdk = actionJson.optBoolean("requireFastSdk");
            actionJson.optBoolean("nonCompliant");
            nonInitSecuritySDK = actionJson.optBoolean("nonInitSecuritySDK");
            signButtonDisplay = actionJson.optBoolean("signButtonDisplay");
            userSignAgreement = actionJson.optBoolean("userSignAgreement");
            JSONObject skipObj = actionJson.optJSONObject("skipSdkQueryForm");
            // The form is built only when the key holds an object; otherwise skipSdkQueryForm
            // stays null and resolveSkipSdkQuery falls back to the plain flag.
            if (skipObj != null) {
                skipSdkQueryForm = new SkipSdkQueryForm(skipObj);
            }
            this.appJson = actionJson.optJSONObject("app");
            // signType is only taken from the nested "app" object; without that object it stays
            // null.
            if (appJson != null) {
                signType = appJson.optString("signType");
            }
        }
    }

    public boolean getAutoDebitWithToken() {
        return autoDebitWithToken;
    }

    public boolean getNonInitSecuritySDK() {
        return nonInitSecuritySDK;
    }

    public boolean getSignButtonDisplay() {
        return signButtonDisplay;
    }

    public String getSignType() {
        return signType;
    }

    public boolean getUserSignAgreement() {
        return userSignAgreement;
    }

    public boolean getAmountConfirmRequired() {
        return amountConfirmRequired;
    }

    public boolean getEnableSignAgreement() {
        return enableSignAgreement;
    }

    public boolean getRequireFastSdk() {
        return requireFastSdk;
    }

    public boolean getSkipSdkQuery() {
        return skipSdkQuery;
    }

    /**
     * A present form's answer wins outright, even over a true skipSdkQuery: if the form's platform
     * does not match, the result is false whatever the flag says.
     */
    public boolean resolveSkipSdkQuery() {
        if (skipSdkQueryForm != null) {
            return skipSdkQueryForm.getValueOrDefault(false);
        }
        return skipSdkQuery;
    }

    /**
     * optString yields an empty string for a missing key, so null here only means the whole action
     * object was null.
     */
    public String getRequestId() {
        return actionJson != null ? actionJson.optString("requestId") : null;
    }

    /**
     * Unlike the cached fields, this and the following flags are read from the JSON at call time
     * and give false when the object is null.
     */
    public boolean isAutoPayable() {
        return actionJson != null && actionJson.optBoolean("autoPayable");
    }

    public boolean isAvailable() {
        return actionJson != null && actionJson.optBoolean("available");
    }

    public boolean isTokenized() {
        return actionJson != null && actionJson.optBoolean("tokenized");
    }

    public boolean isBindable() {
        return actionJson != null && actionJson.optBoolean("bindable");
    }

    public boolean isBindingEnabled() {
        return actionJson != null && actionJson.optBoolean("bindingEnabled");
    }

    public boolean isAuthorized() {
        return actionJson != null && actionJson.optBoolean("authorized");
    }

    public boolean isAllowed() {
        return actionJson != null && actionJson.optBoolean("allowed");
    }
}
