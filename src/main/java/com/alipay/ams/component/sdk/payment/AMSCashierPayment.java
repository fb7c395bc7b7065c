/*
 * Cashier payment product on AMSComponentCheckout, so component creation, mounting and submit come
 * from that class. Here the Builder, which must run on the main thread, sets the CASHIER_PAYMENT
 * product id, and preload forwards to the shared AMSCheckoutBase dispatch.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.constant.ProductType;
import com.alipay.ams.component.util2.ThreadUtil;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public final class AMSCashierPayment extends AMSComponentCheckout {
    public static class Builder extends AMSCheckoutBase.Builder<AMSCashierPaymentConfiguration, AMSCashierPayment> {

        public Builder(Activity activity, AMSCashierPaymentConfiguration baseConfiguration) {
            super(activity, baseConfiguration);
        }

        /**
         * build the instance CashierPayment
         */
        @Override
        public AMSCashierPayment build() {
            if (!ThreadUtil.isMainThread()) {
                throw new RuntimeException("This method `build` must be called on the main thread.");
            }

            if (mConfiguration == null) {
                return null;
            }

            // Set as a literal, whereas preload derives the product name from
            // ProductType.CASHIER_PAYMENT.name().
            mConfiguration.setProductId("CASHIER_PAYMENT");
            return new AMSCashierPayment(activity, mConfiguration);
        }

    }

    public AMSCashierPayment(Activity activity, AMSCashierPaymentConfiguration baseConfiguration) {
        super(activity, baseConfiguration);
    }

    public static void preload(Context applicationContext) {
        AMSCashierPayment.preload(applicationContext, new JSONObject());
    }

    /**
     * Null options are passed through unchanged to dispatchPreload.
     */
    public static void preload(Context applicationContext, JSONObject preloadOptions) {
        try {
            String product = ProductType.CASHIER_PAYMENT.name();
            AMSCheckoutBase.dispatchPreload(applicationContext, product, preloadOptions);
        } catch (Exception e) {
            // No TAG is declared in this class, so the inherited AMSComponentCheckout TAG is
            // logged; the exception is swallowed and preload returns normally.
            AlipayLog.i(TAG, "preload error: " + e.getMessage());
        }
    }

}
