// Stand-in for the payment SDK's absent core (not served): SecurityServiceConfig, which scene and settings the security SDK gets for a product.
package com.alipay.ams.component.framework.security;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.paysession.SecurityConfig;

import org.json.JSONObject;

public class SecurityServiceConfig {
    public static String getSceneByProductInfo(String productScene, String paymentMethodCategoryType) {
        return TextUtils.isEmpty(paymentMethodCategoryType) ? productScene : productScene + "_" + paymentMethodCategoryType;
    }

    /** The security settings come from the merchant's JSON parameter; null when it is missing or not JSON. */
    public static SecurityConfig getInitParamByProductScene(String productScene, Context context, String securityParam, String securityExtra) {
        if (TextUtils.isEmpty(securityParam)) {
            return null;
        }
        try {
            return new SecurityConfig(new JSONObject(securityParam));
        } catch (Exception e) {
            return null;
        }
    }
}
