// Stand-in for the payment SDK's absent core (not served): PaymentTask, which pays an order with the Alipay CN app SDK when that SDK is present
// (looked up by reflection, as the launcher does); without it the payment fails with SDK_PAYMENT_ERROR.
package com.alipay.ams.component.wallet;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.task.TaskExecutor;

import java.util.Map;

public class PaymentTask implements Runnable {
    public final WalletLauncher launcher;
    public final Context context;
    public final String orderInfo;
    public final WalletLauncher.PaymentCallback callback;

    public PaymentTask(WalletLauncher launcher, Context context, String orderInfo, WalletLauncher.PaymentCallback callback) {
        this.launcher = launcher;
        this.context = context;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        String code = "SDK_PAYMENT_ERROR";
        String message = "Alipay CN SDK is not present";
        try {
            Class<?> payTask = Class.forName("com.alipay.sdk.app.PayTask");
            Object task = payTask.getConstructor(Activity.class).newInstance((Activity) context);
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) payTask.getMethod("payV2", String.class, boolean.class).invoke(task, orderInfo, true);
            String status = result == null ? null : result.get("resultStatus");
            code = "9000".equals(status) ? "SDK_PAYMENT_SUCCESSFUL" : "6001".equals(status) ? "SDK_PAYMENT_CANCEL" : "SDK_PAYMENT_FAIL";
            message = result == null ? "" : result.get("memo");
        } catch (ClassNotFoundException e) {
            // no wallet SDK on this device
        } catch (Exception e) {
            message = String.valueOf(e.getMessage());
        }
        TaskExecutor.runOnMainThread(new PaymentResultRunnable(this, code, message == null ? "" : message));
    }
}
