// Stand-in for the Alipay+ client kit the payment SDK probes (not served): IAPPaymentSheetEventCallback, told of payment-sheet events.
package com.iap.cashier.callback;

public interface IAPPaymentSheetEventCallback<T> {
    void onSheetEvent(T event);
}
