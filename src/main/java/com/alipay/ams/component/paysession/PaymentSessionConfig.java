/*
 * Describes which product scene and payment method category a session targets. It is built either
 * from three explicit strings or from the session's paymentSessionConfig object. Only the JSON
 * constructor sets sessionJson, so toJson, getSessionJson and getPaymentSessionConfig return null
 * for instances built from strings. getSceneKey joins scene and category into one identifier.
 */
package com.alipay.ams.component.paysession;

import android.text.TextUtils;

import org.json.JSONObject;

public class PaymentSessionConfig {

    // Json Object.
    public JSONObject sessionJson;

    // Property variables.

    public String paymentMethodCategoryType;

    public String productScene;

    public String productSceneVersion;

    public PaymentSessionConfig(String productScene, String paymentMethodCategoryType, String productSceneVersion) {
        this.productScene = productScene;
        this.paymentMethodCategoryType = paymentMethodCategoryType;
        this.productSceneVersion = productSceneVersion;
    }

    public PaymentSessionConfig(JSONObject jo) {
        this.sessionJson = jo;
        // optString turns missing keys into empty strings, whereas a null object leaves all three
        // fields null.
        if (sessionJson != null) {
            productScene = sessionJson.optString("productScene");
            paymentMethodCategoryType = sessionJson.optString("paymentMethodCategoryType");
            productSceneVersion = sessionJson.optString("productSceneVersion");
        }
    }

    public String getPaymentMethodCategoryType() {
        return paymentMethodCategoryType;
    }

    public String getProductScene() {
        return productScene;
    }

    public String getProductSceneVersion() {
        return productSceneVersion;
    }

    /**
     * Plain concatenation prints null as "null": scene "A" with category "B" gives "A_B", while
     * two null fields give "null_null".
     */
    public String getSceneKey() {
        return getProductScene() + "_" + getPaymentMethodCategoryType();
    }

    /**
     * True only for a non-null, non-empty scene; a whitespace-only scene still counts as present.
     */
    public boolean hasProductScene() {
        return !TextUtils.isEmpty(productScene);
    }

    public JSONObject getSessionJson() {
        return sessionJson;
    }

    @Override
    public String toString() {
        return "PaymentSessionConfig{" +
                "productScene='" + productScene + '\'' +
                ", paymentMethodCategoryType='" + paymentMethodCategoryType + '\'' +
                ", productSceneVersion='" + productSceneVersion + '\'' +
                '}';
    }

    public JSONObject toJson() {
        return sessionJson;
    }

    public JSONObject getPaymentSessionConfig() {
        return sessionJson;
    }
}
