/*
 * Provides the vaulting variant of the component checkout. The constructor passes straight to
 * AMSComponentCheckout. Two static preload methods send the VAULTING product type to
 * AMSCheckoutBase.dispatchPreload and catch and log any exception instead of throwing it. The
 * Builder sets the configuration's product id to VAULTING before it builds the checkout.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.k.ProductType;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public final class AMSVaulting extends AMSComponentCheckout {

    public AMSVaulting(Activity activity, AMSVaultingConfiguration baseConfiguration) {
        super(activity, baseConfiguration);
    }

    /**
     * 预加载某支付工具
     *
     * @param context 上下文
     */
    public static void preload(Context context) {
        // Passes an empty option object, so dispatchPreload gets a non-null map.
        preload(context, new JSONObject());
    }

    /**
     * 预加载某支付工具
     *
     * @param context   上下文
     * @param optionMap 可扩展的预加载配置信息
     */
    public static void preload(Context context, JSONObject optionMap) {
        try {
            AMSCheckoutBase.dispatchPreload(context, ProductType.VAULTING.name(), optionMap);
        } catch (Exception e) {
            AlipayLog.i("AMSCheckout_", "preload error: " + e.getMessage());
        }
    }

    public static class Builder extends AMSCheckoutBase.Builder<AMSVaultingConfiguration, AMSVaulting> {

        public Builder(Activity activity, AMSVaultingConfiguration configuration) {
            super(activity, configuration);
        }

        @Override
        public AMSVaulting build() {
            // A missing configuration gives null rather than an exception, so callers of build
            // must check the result.
            if (mConfiguration == null) {
                return null;
            }
            mConfiguration.setProductId("VAULTING");
            return new AMSVaulting(activity, mConfiguration);
        }
    }
}
