// Stand-in for the payment SDK's absent core (not served): EnvInfoProvider, the device and app facts for the element checkout.
package com.alipay.ams.component.webbridge;

import android.content.Context;

import com.alipay.ams.component.util2.EnvInfoUtil;

import org.json.JSONObject;

public class EnvInfoProvider {
    public static JSONObject getEnvInfo(Context context, String sceneId) {
        return EnvInfoUtil.getEnvInfo(null, context);
    }
}
