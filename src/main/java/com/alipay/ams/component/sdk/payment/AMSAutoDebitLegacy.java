/*
 * Legacy auto debit entry point built on AMSComponentCheckout. Its Builder fills the inherited
 * configuration with the AUTO_DEBIT product id, and preload forwards to the shared AMSCheckoutBase
 * preload dispatch for that product.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.constant.ProductType;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public final class AMSAutoDebitLegacy extends AMSComponentCheckout {
    public static final String TAG = "AMSAutoDebitLegacy_";

    public static class Builder extends AMSCheckoutBase.Builder<AMSAutoDebitConfiguration, AMSAutoDebitLegacy> {

        public Builder(Activity activity, AMSAutoDebitConfiguration baseConfiguration) {
            super(activity, baseConfiguration);
        }

        /**
         * build the instance AMSAutoDebit
         */
        @Override
        public AMSAutoDebitLegacy build() {
            // No main-thread check here; a null configuration yields null instead of an exception.
            if (mConfiguration == null) {
                return null;
            }

            mConfiguration.setProductId("AUTO_DEBIT");
            return new AMSAutoDebitLegacy(activity,  mConfiguration);
        }

    }

    public AMSAutoDebitLegacy(Activity activity, AMSAutoDebitConfiguration baseConfiguration) {
        super(activity, baseConfiguration);
    }

    public static void preload(Context applicationContext) {
        AMSAutoDebitLegacy.preload(applicationContext, new JSONObject());
    }

    /**
     * preloadOptions is passed on as given, including null; exceptions from the dispatch are
     * logged under this class's TAG and not rethrown.
     */
    public static void preload(Context applicationContext, JSONObject preloadOptions) {
        try {
            String product = ProductType.AUTO_DEBIT.name();
            AMSCheckoutBase.dispatchPreload(applicationContext, product, preloadOptions);
        } catch (Exception e) {
            AlipayLog.i(TAG, "preload error: " + e.getMessage());
        }
    }

}
