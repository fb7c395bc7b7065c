// Stand-in for the payment SDK's absent core (not served): AMSCheckoutBase, the base of the checkout products.
// It holds the configuration and the bridge bus, and _createComponent stands in for the absent render
// engine: it reports SDK_START_OF_LOADING, SDK_END_OF_LOADING and then the result PaymentStandIn gives
// (unpaid by default: SDK_PAYMENT_FAIL) to the merchant's OnCheckoutListener on the main looper.
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.ams.component.bus.BridgeBus;
import com.alipay.ams.component.bus.BusEventRequest;
import com.alipay.ams.component.params.ComponentParams;
import com.alipay.ams.component.resource.RenderData;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.callback.OnValidateFieldsListener;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.util2.ErrorReporter;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public abstract class AMSCheckoutBase {
    public static final String TAG = "AMSCheckoutBase";

    public static AMSBaseConfiguration sBaseConfiguration;

    public final BridgeBus mBridgeBus = new BridgeBus();

    private boolean destroyed;

    public AMSCheckoutBase(Activity activity, AMSBaseConfiguration baseConfiguration) {
        sBaseConfiguration = baseConfiguration;
    }

    public abstract static class Builder<C extends AMSBaseConfiguration, T extends AMSCheckoutBase> {
        public Activity activity;
        public C mConfiguration;

        public Builder(Activity activity, C configuration) {
            this.activity = activity;
            this.mConfiguration = configuration;
        }

        public abstract T build();
    }

    public static void dispatchPreload(Context context, String product, JSONObject preloadOptions) {
        AlipayLog.i(TAG, "preload " + product + ": nothing to preload without the render engine");
    }

    public void initSecuritySdkByPaymentSession(Activity activity, PaymentSessionResponse paymentSessionResponse) {
        AlipayLog.i(TAG, "security sdk not present, session " + paymentSessionResponse.getSessionKey());
    }

    public void _createComponent(Activity activity, ComponentParams params, PaymentSessionResponse paymentSessionResponse) {
        final AMSBaseConfiguration configuration = sBaseConfiguration;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            ErrorReporter.report(configuration, "SDK_START_OF_LOADING", "show loading");
            ErrorReporter.report(configuration, "SDK_END_OF_LOADING", "dismiss loading");
            String eventCode = PaymentStandIn.resultEventCode();
            ErrorReporter.report(configuration, eventCode, PaymentStandIn.get().name());
        });
    }

    public void startValidateFields(OnValidateFieldsListener listener) {
        AlipayLog.i(TAG, "validateFields: no form to validate");
    }

    public void onDestroy() {
        destroyed = true;
        mBridgeBus.destroy();
    }

    public abstract void dispatchRenderData(Activity activity, RenderData renderData, PaymentSessionResponse paymentSessionResponse);

    public abstract void reqSdkRequest(Activity activity, PaymentSessionResponse paymentSessionResponse, String paymentMethodType);

    public abstract void wrapWebViewStartParams(PaymentSessionResponse paymentSessionResponse, BusEventRequest eventRequest);
}
