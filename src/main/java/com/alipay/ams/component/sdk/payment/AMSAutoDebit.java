/*
 * Entry point for the auto debit product on top of CheckoutBase. A Builder that must run on the
 * main thread stamps the AUTO_DEBIT product id onto the caller's configuration, and
 * onBeforeSdkCoreInit registers AutoDebitProcessor for that product id on the inherited SDK core.
 * The static preload warms up the web container, remote config, RPC connection, checkout app and
 * security SDK before any checkout instance exists, using a throwaway configuration built only
 * from the options.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.constant.ProductType;
import com.alipay.ams.component.remoteconfig.ConfigService;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.optimize.PreloadHelper;
import com.alipay.ams.component.sdk.payment.processors.autodebit.AutoDebitProcessor;
import com.alipay.ams.component.util2.ThreadUtil;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public final class AMSAutoDebit extends CheckoutBase {
    public static final String TAG = "AMSAutoDebit";

    public static class Builder {
        public AMSBaseConfiguration mConfiguration;

        public Activity activity;

        public Builder(Activity activity, AMSBaseConfiguration baseConfiguration) {
            mConfiguration = baseConfiguration;
            this.activity = activity;
        }

        /**
         * build the instance AMSAutoDebit
         */
        public AMSAutoDebit build() {
            // Checked before the null test, so a call off the main thread throws even when the
            // configuration is null.
            if (!ThreadUtil.isMainThread()) {
                throw new RuntimeException("This method `build` must be called on the main thread.");
            }

            if (mConfiguration == null) {
                return null;
            }

            // Writes the product id into the caller's configuration object itself before handing
            // it to the constructor.
            mConfiguration.setProductId(ProductType.AUTO_DEBIT.toString());
            return new AMSAutoDebit(activity, mConfiguration);
        }

    }

    public AMSAutoDebit(Activity activity, AMSBaseConfiguration baseConfiguration) {
        super(activity, baseConfiguration);
    }

    public static void preload(Context applicationContext) {
        preload(applicationContext, new JSONObject());
    }

    /**
     * A null options object is treated as empty, so every optBoolean and optString below falls
     * back to false or an empty string. Any exception in the chain is logged and swallowed, and
     * markProductPreloaded runs only if every earlier step returned normally.
     */
    public static void preload(Context applicationContext, JSONObject preloadOptions) {
        try {
            if (preloadOptions == null) {
                preloadOptions = new JSONObject();
            }

            String product = ProductType.AUTO_DEBIT.name();
            AMSBaseConfiguration configuration = new AMSBaseConfiguration();
            configuration.setProductId(product);
            configuration.setOption("disableOkHttp", preloadOptions.optBoolean("disableOkHttp"));
            configuration.setOption("", preloadOptions.optString(""));
            configuration.setShowDebugLog(preloadOptions.optBoolean("showDebugLog"));
            // The debug flag and the production check both come from the configuration filled in
            // just above.
            WebContainer.initSdk(applicationContext, configuration.isShowDebugLog());
            ConfigService.init(applicationContext, ConfigOptions.isProdEnv(configuration), "");
            String securityRegion = preloadOptions.optString("securityRegion");

            PreloadHelper.preloadRpcConnection(applicationContext, configuration, "default");
            PreloadHelper.preloadCheckoutApp(applicationContext, configuration, "default");
            PreloadHelper.preloadSecuritySdk(applicationContext, product, securityRegion, configuration);
            PreloadHelper.markProductPreloaded(product);
        } catch (Exception e) {
            AlipayLog.i(TAG, "preload error: " + e.getMessage());
        }
    }

    @Override
    public void onBeforeSdkCoreInit(Context context, AMSBaseConfiguration baseConfiguration) {
        antomSDKCore.registerProcessor(baseConfiguration.getProductId(), "", new AutoDebitProcessor());
    }
}
