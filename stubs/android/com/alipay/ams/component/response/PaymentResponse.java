// Stand-in for the payment SDK's absent core (not served): PaymentResponse (the same gateway answer under another package).
package com.alipay.ams.component.response;

import com.alipay.ams.component.http.HttpResponse2;

public class PaymentResponse extends com.alipay.ams.component.payment.PaymentResponse {
    public PaymentResponse(HttpResponse2 response) {
        super(response);
    }
}
