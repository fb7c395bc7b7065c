// Stand-in for the payment SDK's absent core (not served): PaymentResponse, a gateway answer whose body is the payment data.
package com.alipay.ams.component.payment;

import com.alipay.ams.component.http.HttpResponse2;

public class PaymentResponse extends com.alipay.ams.component.d0.HttpResultParser {
    public PaymentResponse(HttpResponse2 response) {
        super(response);
    }

    public String getData() {
        return response == null ? null : response.getBody();
    }
}
