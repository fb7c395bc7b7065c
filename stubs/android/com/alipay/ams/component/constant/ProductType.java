// Stand-in for the payment SDK's absent core (not served): ProductType, only the members the given files call.
package com.alipay.ams.component.constant;

public enum ProductType {
    AUTO_DEBIT, AUTO_DEBIT_PAY, CASHIER_PAYMENT, EASY_PAY, ELEMENT_PAYMENT, VAULTING
}
