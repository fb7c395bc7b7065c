/*
 * Easy pay product on CheckoutBase. The Builder, which must run on the main thread, writes the
 * EASY_PAY product id into an AMSEasyPayConfiguration, which the instance also keeps in its own
 * field and returns from getBaseConfiguration. Before the SDK core starts, the hook forces a popup
 * display type and registers three processors for the product id, and payment result URIs are
 * checked and processed by delegating to that core. The static preload warms the web container,
 * remote config, RPC connection and checkout app without creating an instance.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.constant.DisplayType;
import com.alipay.ams.component.constant.ProductType;
import com.alipay.ams.component.remoteconfig.ConfigService;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.optimize.PreloadHelper;
import com.alipay.ams.component.sdk.payment.processors.esp.EasyPayAlipayCnProcessor;
import com.alipay.ams.component.sdk.payment.processors.esp.EasyPayProcessor;
import com.alipay.ams.component.sdk.payment.processors.esp.EasyPayTossProcessor;
import com.alipay.ams.component.util2.ThreadUtil;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

/**
 *  Example to use the preload
 *  <code>
 *      AMSEasyPay.preload(getApplicationContext());
 *  </code>
 */
public final class AMSEasyPay extends CheckoutBase {
    public static final String TAG = "AMSEasyPay";
    /**
     * Holds the same object passed to the constructor, typed as the base configuration for the
     * getBaseConfiguration override.
     */
    public AMSBaseConfiguration baseConfiguration;

    public static class Builder {
        public AMSEasyPayConfiguration mConfiguration;
        public Activity activity;


        public Builder(Activity activity, AMSEasyPayConfiguration baseConfiguration) {
            mConfiguration = baseConfiguration;
            this.activity = activity;
        }

        /**
         * build the instance AMSEasyPay
         */
        public AMSEasyPay build() {
            // Runs before the null check, so off the main thread this throws even for a null
            // configuration.
            if (!ThreadUtil.isMainThread()) {
                throw new RuntimeException("This method `build` must be called on the main thread.");
            }

            if (mConfiguration == null) {
                return null;
            }

            mConfiguration.setProductId(ProductType.EASY_PAY.toString());
            return new AMSEasyPay(activity, mConfiguration);
        }

    }

    public AMSEasyPay(Activity activity, AMSEasyPayConfiguration easyPayConfiguration) {
        super(activity, easyPayConfiguration);
        baseConfiguration = easyPayConfiguration;
    }

    @Override
    public AMSBaseConfiguration getBaseConfiguration() {
        return baseConfiguration;
    }

    /**
     * Forwards to the SDK core, which decides from the URI whether and how the order result is
     * handled; processOrderWithPaymentResult forwards the same way.
     */
    public boolean canProcessOrderWithPaymentResult(Uri uri) {
        return antomSDKCore.canProcessPaymentResult(uri);
    }

    public void processOrderWithPaymentResult(Uri uri) {
        antomSDKCore.processPaymentResult(uri);
    }

    /**
     * Optimize method by Preloading necessary resources in advance to reduce loading latency.
     */
    public static void preload(Context context) {
        AMSEasyPay.preload(context, new JSONObject());
    }

    /**
     * Null options become an empty object, so the opt calls below read defaults: false for the
     * flags and an empty string for remoteConfigUrl. Any exception is logged and swallowed, and
     * the product is marked preloaded only when both preloads finished without one.
     */
    public static void preload(Context applicationContext, JSONObject preloadOptions) {
        try {
            if (preloadOptions == null) {
                preloadOptions = new JSONObject();
            }

            AMSBaseConfiguration configuration = new AMSBaseConfiguration();
            String product = ProductType.EASY_PAY.name();
            configuration.setProductId(product);
            configuration.setOption("disableOkHttp", preloadOptions.optBoolean("disableOkHttp"));
            configuration.setOption("", preloadOptions.optString(""));
            configuration.setShowDebugLog(preloadOptions.optBoolean("showDebugLog"));
            configuration.setOption("remoteConfigUrl", preloadOptions.optString("remoteConfigUrl"));
            WebContainer.initSdk(applicationContext, configuration.isShowDebugLog());
            ConfigService.init(applicationContext, ConfigOptions.isProdEnv(configuration), "");

            PreloadHelper.preloadRpcConnection(applicationContext, configuration, "default");
            PreloadHelper.preloadCheckoutApp(applicationContext, configuration, "default");
            PreloadHelper.markProductPreloaded(product);
        } catch (Exception e) {
            AlipayLog.i(TAG, "preload error: " + e.getMessage());
        }
    }

    @Override
    public void onBeforeSdkCoreInit(Context context, AMSBaseConfiguration baseConfiguration) {
        // Overwrites any displayType the caller configured, so after this hook easy pay uses the
        // popup type.
        baseConfiguration.setOption("displayType", DisplayType.POPUP.toString());

        // All three registrations share the product id and differ only in the second key; the
        // ALIPAY_CN processor is the only one handed the core itself.
        antomSDKCore.registerProcessor(baseConfiguration.getProductId(), "", new EasyPayProcessor()); //default;
        antomSDKCore.registerProcessor(baseConfiguration.getProductId(), "ALIPAY_CN", new EasyPayAlipayCnProcessor(antomSDKCore)); //alipay cn;
        antomSDKCore.registerProcessor(baseConfiguration.getProductId(), "BANKTRANSFER_QUICKPAY", new EasyPayTossProcessor()); //toss
    }

}
