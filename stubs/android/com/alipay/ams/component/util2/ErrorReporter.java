// Stand-in for the payment SDK's absent core (not served): ErrorReporter, which hands SDK_* events to the merchant's OnCheckoutListener on the main looper.
package com.alipay.ams.component.util2;

import android.os.Handler;
import android.os.Looper;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.callback.OnCheckoutListener;
import com.alipay.ams.component.sdk.model.AMSEventResult;
import com.alipay.ams.component.sdk.model.AMSResultError;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    /** @return whether the merchant listens, i.e. takes the event over. */
    public static boolean report(AMSBaseConfiguration configuration, String eventCode, String message) {
        return report(configuration, eventCode, message, null, null);
    }

    public static boolean report(AMSBaseConfiguration configuration, String eventCode, String message, Object data) {
        return report(configuration, eventCode, message, data, null);
    }

    public static boolean report(AMSBaseConfiguration configuration, String eventCode, String message, Object data, String instanceId) {
        AMSEventResult result = data instanceof JSONObject ? new AMSEventResult(message, (JSONObject) data)
                : AMSEventResult.create(message, data == null ? null : String.valueOf(data));
        return deliver(configuration, eventCode, result, instanceId);
    }

    public static boolean report(AMSBaseConfiguration configuration, String eventCode, AMSResultError error, String instanceId) {
        String code = eventCode != null ? eventCode : (error != null ? error.getCode() : null);
        String message = error != null ? error.getMessage() : "";
        return deliver(configuration, code, new AMSEventResult(message, null), instanceId);
    }

    public static boolean reportError(AMSBaseConfiguration configuration, String eventCode, String message, Object data) {
        return report(configuration, eventCode, message, data, null);
    }

    private static boolean deliver(AMSBaseConfiguration configuration, final String eventCode, final AMSEventResult result, String instanceId) {
        AlipayLog.i(TAG, "event " + eventCode + " (" + instanceId + "): " + result);
        final OnCheckoutListener listener = configuration == null ? null : configuration.getOnCheckoutListener();
        if (listener == null || eventCode == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onEventCallback(eventCode, result));
        return true;
    }
}
