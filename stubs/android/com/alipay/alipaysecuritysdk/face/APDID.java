// Stand-in for the payment SDK's device-security SDK (native-only, not served): APDID. No device-risk token can be made without the native engine: the listener hears failure.
package com.alipay.alipaysecuritysdk.face;

import com.alipay.alipaysecuritysdk.common.model.InitResultListener;

import java.util.Map;

public class APDID {
    public static void initToken(String appName, Map<String, String> extra, InitResultListener listener) {
        if (listener != null) {
            listener.onResult(false, null, "device-risk token needs the native security engine");
        }
    }
}
