// Stand-in for the payment SDK's absent core (not served): AMSComponentConfiguration, the merchant's configuration for this product (all its settings live in AMSBaseConfiguration).
package com.alipay.ams.component.sdk.payment;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public class AMSComponentConfiguration extends AMSBaseConfiguration {
}
