/*
 * Hands a payment result to the native Alipay wallet sheet and falls back to a browser or app
 * redirect. handleAction tries the sheet when the result carries payment data. When there is no
 * payment data, or when the sheet declines, it passes the result to handleByRedirect, which turns
 * it into redirect URLs and launches them through launchRedirect. Each failure along the way is
 * reported through ErrorReporter with the shared configuration instead of being thrown.
 */
package com.alipay.ams.component.sdk.payment;

import android.content.Context;

import com.alipay.ams.component.framework.wallet.alipay.NativeAlipayWalletPaymentSheetLauncher;
import com.alipay.ams.component.paymentsheet.PaymentSheetLauncher;
import com.alipay.ams.component.sdk.model.AMSPaymentResult;
import com.alipay.ams.component.util2.ErrorReporter;
import com.alipay.ams.component.util2.PaymentMethodHelper;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class AMSAlipayPlusWalletCheckout {
    public static final String TAG = "AMSAlipayPlusCheckout_";
    public AMSAlipayPlusWalletConfiguration configuration;
    public Context context;
    /**
     * Created once in the constructor from the configuration; its showPaymentSheet answer decides
     * whether a redirect is still needed.
     */
    public PaymentSheetLauncher paymentSheetLauncher;

    public static class Builder {
        public AMSAlipayPlusWalletConfiguration configuration;
        public Context context;

        public Builder(Context context, AMSAlipayPlusWalletConfiguration configuration) {
            this.configuration = configuration;
            this.context = context;
        }

        /**
         * Returns null instead of throwing when no configuration was given; context is passed
         * through unchecked.
         */
        public AMSAlipayPlusWalletCheckout build() {
            if (configuration == null) {
                return null;
            }

            return new AMSAlipayPlusWalletCheckout(context, configuration);
        }
    }

    public AMSAlipayPlusWalletCheckout(Context context, AMSAlipayPlusWalletConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
        this.paymentSheetLauncher = new NativeAlipayWalletPaymentSheetLauncher(configuration);
    }

    /**
     * handle the ActionForm
     */
    public void handleAction(AMSPaymentResult paymentResult) {
        AlipayLog.i(TAG, "handleAction paymentResult:" + paymentResult);

        if (paymentResult == null) {
            ErrorReporter.reportError(configuration, "SDK_HANDLE_ACTION_PARAMETER_ERROR", "The parameter of handleAction() is null.", null);
            return;
        }

        String paymentData = paymentResult.getPaymentData();
        AlipayLog.i(TAG, "paymentData=" + paymentData);

        if (paymentData == null) {
            // show the redirection page on the browser.
            AlipayLog.i(TAG, "paymentData is null and handleByRedirect");
            handleByRedirect(paymentResult);
            return;
        }

        // A false return means the sheet did not take the payment, and the same result is then
        // sent through the redirect path.
        boolean isAlipayPlusHandle = paymentSheetLauncher.showPaymentSheet(context, paymentData);
        AlipayLog.i(TAG, "handleAction isAlipayPlusHandle: " + isAlipayPlusHandle);

        if (!isAlipayPlusHandle) {
            handleByRedirect(paymentResult);
        }
    }

    /**
     * paymentResult must be non-null, which handleAction checks before calling. A result that
     * yields no JSON reports the same code as a null handleAction argument, and one second code
     * covers both an unusable URL and a launch that fails.
     */
    public final void handleByRedirect(AMSPaymentResult paymentResult) {
        AlipayLog.i(TAG, "handleByRedirect： " + paymentResult);
        JSONObject actionForm = paymentResult.toJSONObject();
        if (actionForm == null) {
            ErrorReporter.reportError(configuration, "SDK_HANDLE_ACTION_PARAMETER_ERROR", "The parameter of handleAction() is null.", null);
            return;
        }

        PaymentMethodHelper.RedirectInfo redirectInfo = new PaymentMethodHelper.RedirectInfo(actionForm);

        if (redirectInfo.isUrlInvalid()) {
            AlipayLog.i(TAG, "redirectInfo isUrlInvalid");
            ErrorReporter.reportError(configuration, "SDK_LAUNCH_PAYMENT_APP_ERROR", "The browser redirection is failed or the redirection URL is null.", null);
            return;
        }

        if (!launchRedirect(redirectInfo)) {
            AlipayLog.i(TAG, "is not support onActionHandle");
            ErrorReporter.reportError(configuration, "SDK_LAUNCH_PAYMENT_APP_ERROR", "The browser redirection is failed or the redirection URL is null.", null);
        }
    }

    /**
     * Passes the normal, app-link and scheme URLs plus the payment method to
     * PaymentMethodHelper.redirect with the final flag false, and treats a null result like an
     * unsuccessful one.
     */
    public final boolean launchRedirect(PaymentMethodHelper.RedirectInfo redirectInfo) {
        AlipayLog.v(TAG, "onActionHandle: " + redirectInfo);
        PaymentMethodHelper.RedirectResult redirectResult = PaymentMethodHelper.redirect(
                context, redirectInfo.normalUrl, redirectInfo.appLinkUrl, redirectInfo.schemeUrl, redirectInfo.paymentMethod, false);
        return redirectResult != null && redirectResult.isSuccess();
    }
}
