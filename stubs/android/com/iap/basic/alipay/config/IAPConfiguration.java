// Stand-in for the Alipay+ client kit the payment SDK probes (not served): IAPConfiguration, the client's settings.
package com.iap.basic.alipay.config;

public class IAPConfiguration {
    public String language;
}
