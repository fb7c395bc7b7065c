// Stand-in for the payment SDK's absent core (not served): AMSCashierPaymentConfiguration, the merchant's configuration for this product (all its settings live in AMSBaseConfiguration).
package com.alipay.ams.component.sdk.payment;

public class AMSCashierPaymentConfiguration extends AMSComponentConfiguration {
}
