// Stand-in for the payment SDK's absent core (not served): EnvInfoUtil, the device and app facts sent with gateway calls.
package com.alipay.ams.component.util2;

import android.content.Context;
import android.os.Build;

import com.alipay.ams.component.sdk.payment.SDKInfo;
import com.alipay.ams.component.session.PaymentSessionResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class EnvInfoUtil {
    private static volatile String locale = Locale.getDefault().toString();

    public static void setLocale(String value) {
        locale = value;
    }

    public static JSONObject getEnvInfo(PaymentSessionResponse session, Context context) {
        JSONObject env = new JSONObject();
        try {
            env.put("terminalType", "APP");
            env.put("osType", "ANDROID");
            env.put("osVersion", Build.VERSION.RELEASE);
            env.put("deviceModel", Build.MODEL);
            env.put("sdkVersion", SDKInfo.SDK_VERSION);
            env.put("locale", locale);
            if (context != null) {
                env.put("appId", context.getPackageName());
            }
            if (session != null) {
                env.put("sessionKey", session.getSessionKey());
            }
        } catch (JSONException ignored) {
        }
        return env;
    }
}
