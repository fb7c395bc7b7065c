/*
 * Holds the SDK version string that CheckoutBase passes to its core environment.
 */
package com.alipay.ams.component.sdk.payment;

public class SDKInfo {
    /**
     * sdk-version
     */
    public static final String SDK_VERSION = "1.46.0";
}
