/*
 * Payment element product on CheckoutBase. A Builder that must run on the main thread writes the
 * ELEMENT_PAYMENT product id into the configuration, and the SDK core hook sets a popup display
 * type and registers PaymentElementProcessor for it. Preloading is delegated to
 * AMSComponentCheckout.preload with the ELEMENT_PAYMENT name.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.constant.DisplayType;
import com.alipay.ams.component.constant.ProductType;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.element.PaymentElementProcessor;
import com.alipay.ams.component.util2.ThreadUtil;

import org.json.JSONObject;

public final class AMSPaymentElement extends CheckoutBase {
    public static final String TAG = "AMSPaymentElement";

    public static class Builder {
        public AMSBaseConfiguration mConfiguration;

        public Activity activity;

        public Builder(Activity activity, AMSBaseConfiguration baseConfiguration) {
            mConfiguration = baseConfiguration;
            this.activity = activity;
        }

        /**
         * build the instance PaymentElement
         */
        public AMSPaymentElement build() {
            // Checked first, so a null configuration only returns null when build is called on the
            // main thread.
            if (!ThreadUtil.isMainThread()) {
                throw new RuntimeException("This method `build` must be called on the main thread.");
            }

            if (mConfiguration == null) {
                return null;
            }

            mConfiguration.setProductId(ProductType.ELEMENT_PAYMENT.toString());
            return new AMSPaymentElement(activity, mConfiguration);
        }

    }

    public AMSPaymentElement(Activity activity, AMSBaseConfiguration baseConfiguration) {
        super(activity, baseConfiguration);
    }

    public static void preload(Context applicationContext) {
        AMSPaymentElement.preload(applicationContext, new JSONObject());
    }

    /**
     * No try block is needed here because AMSComponentCheckout.preload already logs and swallows
     * exceptions from the dispatch; null options are forwarded as given.
     */
    public static void preload(Context applicationContext, JSONObject preloadOptions) {
        String product = ProductType.ELEMENT_PAYMENT.name();
        AMSComponentCheckout.preload(applicationContext, product, preloadOptions);
    }

    @Override
    public void onBeforeSdkCoreInit(Context context, AMSBaseConfiguration baseConfiguration) {
        // Set before the processor is registered, and it overrides any displayType already in the
        // configuration.
        baseConfiguration.setOption("displayType", DisplayType.POPUP.toString());
        antomSDKCore.registerProcessor(baseConfiguration.getProductId(), "", new PaymentElementProcessor());
    }

}
