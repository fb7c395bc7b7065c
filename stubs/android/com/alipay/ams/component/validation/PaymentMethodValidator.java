// Stand-in for the payment SDK's absent core (not served): PaymentMethodValidator. Only a session whose meta data names a payment method type is checked,
// and it passes when that type is not blank.
package com.alipay.ams.component.validation;

import android.text.TextUtils;

import com.alipay.ams.component.session.PaymentSessionResponse;

import org.json.JSONObject;

public class PaymentMethodValidator {
    public static boolean requiresValidation(PaymentSessionResponse session) {
        JSONObject meta = session.getMetaData();
        return meta != null && meta.has("paymentMethodType");
    }

    public static boolean validate(PaymentSessionResponse session) {
        JSONObject meta = session.getMetaData();
        return meta != null && !TextUtils.isEmpty(meta.optString("paymentMethodType").trim());
    }
}
