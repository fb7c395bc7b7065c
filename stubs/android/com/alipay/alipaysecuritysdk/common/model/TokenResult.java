// Stand-in for the payment SDK's device-security SDK (native-only, not served): TokenResult, a device-risk token.
package com.alipay.alipaysecuritysdk.common.model;

public class TokenResult {
    public String apdidToken;
}
