/*
 * Auto debit pay product on CheckoutBase. The Builder, which must run on the main thread, writes
 * the AUTO_DEBIT_PAY product id into the given configuration, and the SDK core hook registers
 * AutoDebitPayProcessor under that product id. No static preload is declared for this product.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.constant.ProductType;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.processors.autodebit.AutoDebitPayProcessor;
import com.alipay.ams.component.util2.ThreadUtil;

public final class AMSAutoDebitPay extends CheckoutBase {
    public static final String TAG = "AMSAutoDebitPay";

    public static class Builder {
        public AMSBaseConfiguration mConfiguration;

        public Activity activity;

        public Builder(Activity activity, AMSBaseConfiguration baseConfiguration) {
            mConfiguration = baseConfiguration;
            this.activity = activity;
        }

        /**
         * build the instance AMSAutoDebitPay
         */
        public AMSAutoDebitPay build() {
            // Thrown before the null check, so off the main thread build fails even with a null
            // configuration.
            if (!ThreadUtil.isMainThread()) {
                throw new RuntimeException("This method `build` must be called on the main thread.");
            }

            if (mConfiguration == null) {
                return null;
            }

            mConfiguration.setProductId(ProductType.AUTO_DEBIT_PAY.toString());
            return new AMSAutoDebitPay(activity, mConfiguration);
        }

    }

    public AMSAutoDebitPay(Activity activity, AMSBaseConfiguration baseConfiguration) {
        super(activity, baseConfiguration);
    }

    @Override
    public void onBeforeSdkCoreInit(Context context, AMSBaseConfiguration baseConfiguration) {
        // The processor is keyed by whatever product id the configuration carries, which build set
        // just before construction.
        antomSDKCore.registerProcessor(baseConfiguration.getProductId(), "", new AutoDebitPayProcessor());
    }
}
