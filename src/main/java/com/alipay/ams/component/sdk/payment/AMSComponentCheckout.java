package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alipay.ams.component.url.DoubleFaUrl;
import com.alipay.ams.component.bus.BusEventRequest;
import com.alipay.ams.component.dispatch.ComponentRenderDispatcher;
import com.alipay.ams.component.dispatch.SdkRequestDispatcher;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.params.ComponentParams;
import com.alipay.ams.component.resource.RenderData;
import com.alipay.ams.component.sdk.callback.OnValidateFieldsListener;
import com.alipay.ams.component.sdk.model.AMSPaymentAppearance;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.util2.ErrorReporter;
import com.alipay.ams.component.util2.ThreadUtil;
import com.alipay.ams.component.validation.PaymentMethodValidator;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class AMSComponentCheckout extends AMSCheckoutBase {
    public static final String TAG = "AMSCheckout_";

    /**
     * Dispatch the createComponent operation to the corresponding Util Class
     * according to the product scene
     */
    public final ComponentRenderDispatcher renderDispatcher = new ComponentRenderDispatcher(this);
    /**
     * Dispatch the reqSdkRequest operation to the corresponding Util Class
     * according to the product scene
     */
    public final SdkRequestDispatcher sdkRequestDispatcher = new SdkRequestDispatcher(this);

    public static class Builder extends AMSCheckoutBase.Builder<AMSComponentConfiguration, AMSComponentCheckout> {

        public Builder(Activity activity, AMSComponentConfiguration baseConfiguration) {
            super(activity, baseConfiguration);
        }

        /**
         * build the instance AMSCheckout
         */
        @Override
        public AMSComponentCheckout build() {
            if (mConfiguration == null) {
                return null;
            }

            return new AMSComponentCheckout(activity, mConfiguration);
        }

    }

    public AMSComponentCheckout(Activity activity, AMSComponentConfiguration baseConfiguration) {
        super(activity, baseConfiguration);
    }

    public static void preload(Context context, String product, JSONObject preloadOptions) {
        try {
            AMSCheckoutBase.dispatchPreload(context, product, preloadOptions);
        } catch (Exception e) {
            AlipayLog.i(TAG, "preload error: " + e.getMessage());
        }
    }

    /**
     * Check the payment method of the session data when it needs validation.
     *
     * @param paymentSessionResponse the parsed session data.
     * @return false means verification failed, the payment process does not continue; true means verification passed.
     */
    public final boolean requiresValidation(PaymentSessionResponse paymentSessionResponse) {
        // The validation is only performed for payment methods that require it.
        if (PaymentMethodValidator.requiresValidation(paymentSessionResponse)) {
            return PaymentMethodValidator.validate(paymentSessionResponse);
        }

        // Passed when the validation is not performed.
        return true;
    }

    /**
     * Auto detect `ProductScene` and create checkout UI accordingly to product type.
     *
     * @param activity Activity context
     * @param sessionData get sessionData after createPaymentSession
     */
    public void createComponent(Activity activity, String sessionData) {
        if (!ThreadUtil.isMainThread()) {
            throw new RuntimeException("This method `createComponent` must be called on the main thread.");
        }

        PaymentSessionResponse paymentSessionResponse = PaymentSessionResponse.createSingleton(sessionData);

        if (sBaseConfiguration != null) {
            EventLogger.logResult(TAG, "createComponent:" + sBaseConfiguration.getProductId());
        }

        if (paymentSessionResponse == null || !paymentSessionResponse.isConfirmRequired()) {
            ErrorReporter.reportError(sBaseConfiguration, "SDK_CREATEPAYMENT_PARAMETER_ERROR", "sessionData is invalid", null);
            return;
        }

        if (!requiresValidation(paymentSessionResponse)) {
            ErrorReporter.reportError(sBaseConfiguration, "SDK_CREATEPAYMENT_PARAMETER_ERROR", "paymentMethodType in sessionData is invalid", null);
            return;
        }

        initSecuritySdkByPaymentSession(activity, paymentSessionResponse);
        AMSPaymentAppearance appearance = AMSPaymentAppearance.create(sBaseConfiguration.getOption("appearance"));
        ComponentParams params = new ComponentParams(appearance);
        _createComponent(activity, params, paymentSessionResponse);
    }

    /**
     * Mount checkout UI in specific ViewGroup according to product type.
     *
     * @param activity Activity context
     * @param appearance config component's UI
     * @param sessionData get sessionData after createPaymentSession
     * @param displayView for placing the checkout UI.
     */
    public void mountComponent(
            Activity activity,
            AMSPaymentAppearance appearance,
            String sessionData,
            FrameLayout displayView) {
        if (!ThreadUtil.isMainThread()) {
            throw new RuntimeException("This method `mountComponent` must be called on the main thread.");
        }

        PaymentSessionResponse paymentSessionResponse = PaymentSessionResponse.createSingleton(sessionData);
        EventLogger.logResult(TAG, "mountComponent");
        if (paymentSessionResponse == null || !paymentSessionResponse.isConfirmRequired()) {
            ErrorReporter.reportError(sBaseConfiguration, "SDK_CREATEPAYMENT_PARAMETER_ERROR", "paymentSessionResponse is invalid", null);
            return;
        }

        initSecuritySdkByPaymentSession(activity, paymentSessionResponse);
        ComponentParams params = new ComponentParams(displayView, appearance);
        _createComponent(activity, params, paymentSessionResponse);
    }

    @Override
    public void reqSdkRequest(Activity activity, PaymentSessionResponse paymentSessionResponse, final String paymentMethodType) {
        String productScene = paymentSessionResponse.getProductScene();
        sdkRequestDispatcher.dispatch(productScene, activity, paymentSessionResponse, paymentMethodType);
    }

    @Override
    public void dispatchRenderData(Activity activity, RenderData renderData, PaymentSessionResponse paymentSessionResponse) {
        String productScene = paymentSessionResponse.getProductScene();
        renderDispatcher.dispatch(productScene, activity, renderData, paymentSessionResponse);
    }

    /**
     * call Card Component To Submit
     * @param param json string, may be empty.
     */
    public void submit(String param) {
        if (!ThreadUtil.isMainThread()) {
            throw new RuntimeException("This method `submit` must be called on the main thread.");
        }

        EventLogger.logResult(TAG, "submitPay");
        if (TextUtils.isEmpty(param)) {
            param = "";
        }

        AlipayLog.d(TAG, "param: " + param);
        mBridgeBus.sendEvent("submitPay", param);
        LogEvent.create("")
                .withParam("hasData", !TextUtils.isEmpty(param))
                .logBehavior();
    }

    /**
     * Triggers validation on all form fields.
     */
    public void validateFields(OnValidateFieldsListener listener) {
        if (!ThreadUtil.isMainThread()) {
            throw new RuntimeException("This method `validateFields` must be called on the main thread.");
        }

        EventLogger.logResult(TAG, "validateFields");
        startValidateFields(listener);
    }

    @Override
    public void wrapWebViewStartParams(PaymentSessionResponse paymentSessionResponse, BusEventRequest eventRequest) {
        if (DoubleFaUrl.isBankTransferQuickPay(paymentSessionResponse)) {
            eventRequest.needsH5Params = true;
        }
    }
}
