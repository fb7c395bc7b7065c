// Stand-in for the Alipay+ client kit the payment SDK probes (not served): IAPPaymentSheetEvent, what happened on the payment sheet.
package com.iap.cashier.data.model;

public class IAPPaymentSheetEvent {
    public String name;
    public String message;

    public IAPPaymentSheetEvent(String name, String message) {
        this.name = name;
        this.message = message;
    }
}
