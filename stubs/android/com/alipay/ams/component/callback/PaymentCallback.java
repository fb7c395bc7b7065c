// Stand-in for the payment SDK's absent core (not served): PaymentCallback, the answer of a payment step.
package com.alipay.ams.component.callback;

public abstract class PaymentCallback<T> {
    public abstract void callback(T result);
}
