// Stand-in for the payment SDK's absent core (not served): PaymentMethodInfoView, the session's payment-method part.
package com.alipay.ams.component.paysession;

import org.json.JSONObject;

public class PaymentMethodInfoView {
    public final JSONObject json;

    public PaymentMethodInfoView(JSONObject json) {
        this.json = json;
    }

    public String getType() {
        return json == null ? null : json.optString("paymentMethodType");
    }

    public PaymentMethod getPaymentMethod() {
        return new PaymentMethod(json);
    }

    public String getChannelType() {
        return json == null ? null : json.optString("channelType");
    }
}
