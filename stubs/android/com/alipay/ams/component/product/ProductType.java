// Stand-in for the payment SDK's absent core (not served): ProductType, only the members the given files call.
package com.alipay.ams.component.product;

public enum ProductType {
    CASHIER_PAYMENT, EASY_PAY, AUTO_DEBIT, VAULTING
}
