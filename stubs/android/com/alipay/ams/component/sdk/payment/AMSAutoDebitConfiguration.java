// Stand-in for the payment SDK's absent core (not served): AMSAutoDebitConfiguration, the merchant's configuration for this product (all its settings live in AMSBaseConfiguration).
package com.alipay.ams.component.sdk.payment;

public class AMSAutoDebitConfiguration extends AMSComponentConfiguration {
}
