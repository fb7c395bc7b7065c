// Stand-in for the payment SDK's device-security SDK (native-only, not served): APDevSecInfo. Without the native engine there is no security code: it throws APSecException.
package com.alipay.alipaysecuritysdk.face;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;

public class APDevSecInfo {
    public static String getDevSecInfo(String scene, int timeoutMs) throws APSecException {
        throw new APSecException(-1, "security code needs the native security engine");
    }
}
