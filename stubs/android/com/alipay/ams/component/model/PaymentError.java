// Stand-in for the payment SDK's absent core (not served): PaymentError, a product flow's failure.
package com.alipay.ams.component.model;

public class PaymentError {
    public String code;
    public String message;
    public boolean isFatal;
}
