// Stand-in for the payment SDK's device-security SDK (native-only, not served): InitResultListener, told whether a device-risk token could be made.
package com.alipay.alipaysecuritysdk.common.model;

public interface InitResultListener {
    void onResult(Boolean success, TokenResult tokenResult, String message);
}
