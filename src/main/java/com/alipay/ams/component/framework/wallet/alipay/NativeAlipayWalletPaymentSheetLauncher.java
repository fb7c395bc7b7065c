/*
 * Connects the payment-sheet launcher interface to AlipayPlusClient, but only when
 * AlipayClassUtils.isClassValid accepts the client class name. The constructor sets the client's
 * static language configuration and log sink. showPaymentSheet passes the payment data to the
 * client and forwards each sheet event to ErrorReporter with the stored wallet configuration. Both
 * steps re-check the class name first, so when it is rejected the launcher is still created but
 * every show returns false.
 */
package com.alipay.ams.component.framework.wallet.alipay;

import android.content.Context;

import com.alipay.ams.component.framework.adapter.exports.AlipayClassUtils;
import com.alipay.ams.component.launcher.PaymentSheetLauncher;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.sdk.payment.AMSAlipayPlusWalletConfiguration;
import com.alipay.ams.component.util2.ErrorReporter;
import com.alipay.plus.webview.kit.log.AlipayLog;
import com.iap.alipayplusclient.AlipayPlusClient;
import com.iap.basic.alipay.LogService;
import com.iap.basic.alipay.config.IAPConfiguration;
import com.iap.cashier.callback.IAPPaymentSheetEventCallback;
import com.iap.cashier.data.model.IAPPaymentSheetEvent;

import java.util.Map;

public class NativeAlipayWalletPaymentSheetLauncher implements PaymentSheetLauncher {
    private static final String TAG = "NativeProxyWalletLauncherTag";
    public static String ALIPAYPLUSCLIENT_CLASS = "com.iap.alipayplusclient.AlipayPlusClient";
    private AMSAlipayPlusWalletConfiguration mConfiguration;

    public NativeAlipayWalletPaymentSheetLauncher(AMSAlipayPlusWalletConfiguration mConfiguration) {
        AlipayLog.v(TAG, "NativeProxyWalletLauncher: ");
        this.mConfiguration = mConfiguration;
        if (!AlipayClassUtils.isClassValid(ALIPAYPLUSCLIENT_CLASS)) {
            EventLogger.logError("showPaymentSheet", "AlipayPlusClient not exist");
            return;
        }
        // The configuration and logService are static on AlipayPlusClient, so each new launcher
        // overwrites the language and log sink used by earlier ones. The language is the Locale's
        // toString, for example "en_US".
        IAPConfiguration configuration = new IAPConfiguration();
        configuration.language = mConfiguration.getLocale().toString();
        AlipayPlusClient.setConfiguration(configuration);

        AlipayPlusClient.logService = new LogService() {
            @Override
            public void log(String message, Map<String, String> params) {
                AlipayLog.i(TAG, message + " ,map " + params);
            }
        };
    }

    @Override
    public boolean showPaymentSheet(Context context, String paymentData) {
        // Returns true only when the client call returned without throwing. That says nothing
        // about the payment's outcome, which arrives later through onSheetEvent.
        if (!AlipayClassUtils.isClassValid(ALIPAYPLUSCLIENT_CLASS)) {
            AlipayLog.w(TAG, "showPaymentSheet: AlipayPlusClient not exist ");
            return false;
        }
        AlipayLog.d(TAG, "showPaymentSheet: paymentData " + paymentData);
        try {
            AlipayPlusClient.showPaymentSheet(context, paymentData, new IAPPaymentSheetEventCallback<IAPPaymentSheetEvent>() {
                @Override
                public void onSheetEvent(IAPPaymentSheetEvent event) {
                    AlipayLog.w(TAG, String.format("onSheetEvent: name=%s,message=%s", event.name, event.message));
                    // Every sheet event, not only failures, is passed to ErrorReporter with its
                    // name and message.
                    ErrorReporter.report(mConfiguration, event.name, event.message, null);
                }
            });
        } catch (Exception e) {
            // Exceptions from the client are logged and turned into a false result.
            EventLogger.logException("NativeAlipayWalletLauncher.showPaymentSheet", e);
            return false;
        }
        return true;
    }
}
