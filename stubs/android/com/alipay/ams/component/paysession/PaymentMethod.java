// Stand-in for the payment SDK's absent core (not served): PaymentMethod, the session's payment method.
package com.alipay.ams.component.paysession;

import org.json.JSONObject;

public class PaymentMethod {
    public final JSONObject json;

    public PaymentMethod(JSONObject json) {
        this.json = json;
    }

    public String getType() {
        return json == null ? "" : json.optString("paymentMethodType");
    }

    public String getMethodType() {
        return getType();
    }
}
