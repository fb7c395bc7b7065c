// Stand-in for the Alipay+ client kit the payment SDK probes (not served): AlipayPlusClient. There is no wallet here: a payment sheet ends unpaid (SDK_PAYMENT_FAIL).
package com.iap.alipayplusclient;

import android.content.Context;

import com.iap.basic.alipay.LogService;
import com.iap.basic.alipay.config.IAPConfiguration;
import com.iap.cashier.callback.IAPPaymentSheetEventCallback;
import com.iap.cashier.data.model.IAPPaymentSheetEvent;

public class AlipayPlusClient {
    public static LogService logService = new LogService();
    private static IAPConfiguration configuration = new IAPConfiguration();

    public static void setConfiguration(IAPConfiguration value) {
        configuration = value;
    }

    public static void showPaymentSheet(Context context, String paymentData, IAPPaymentSheetEventCallback<IAPPaymentSheetEvent> callback) {
        logService.log("showPaymentSheet", null);
        callback.onSheetEvent(new IAPPaymentSheetEvent("SDK_PAYMENT_FAIL", "no Alipay+ wallet: unpaid"));
    }
}
