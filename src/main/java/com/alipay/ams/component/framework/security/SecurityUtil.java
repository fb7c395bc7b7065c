/*
 * Fetches device identifiers off the calling thread and packages a device token as JSON.
 * getAdidCode and getSecurityCode each start a new thread that asks an external source for a value
 * and report through ParamCallback, so callbacks run on that background thread rather than on the
 * caller's. Failures are logged and reported with onFailed(""). getApdidTokenJson runs
 * synchronously and returns a one-key JSON string.
 */
package com.alipay.ams.component.framework.security;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.alipay.alipaysecuritysdk.face.APDevSecInfo;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.util2.AdvertisingIdUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityUtil {
    public static final String TAG = "SecurityUtil";

    /**
     * The class lock is held only while the thread is created and started, not during the
     * advertising id lookup, so lookups from concurrent calls still run in parallel.
     */
    public static synchronized void getAdidCode(final String instanceId, final Context context, final ParamCallback callback) {

        Thread getCodeThread = new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    String gaid = AdvertisingIdUtil.getGoogleAdId(instanceId, context);
                    callback.onSuccess(gaid);
                } catch (Exception e) {
                    EventLogger.logErrorWithException(instanceId, "SecurityUtil.getAdidCode", e);
                    callback.onFailed("");
                }

            }
        });
        getCodeThread.start();
    }

    /**
     * 获取 设备指纹
     */
    public static synchronized void getSecurityCode(final String instanceId, final ParamCallback callback) {

        Thread getCodeThread = new Thread(new Runnable() {

            @Override
            public void run() {
                long begin = System.currentTimeMillis();
                try {
                    String result = APDevSecInfo.getDevSecInfo("EasyPay", 3000);
                    callback.onSuccess(result);
                    // The end time is taken after onSuccess returns, so the logged timeCost
                    // includes the time the callback itself spends.
                    long end = System.currentTimeMillis();
                    LogEvent.createInChannel(instanceId, "a3753.b101271.c388193.d512376").withParam("timeCost", (Object) String.valueOf(end - begin)).logBehavior();

                } catch (APSecException e) {

                    // Only APSecException is caught here; its error code and message are written
                    // to the behaviour log before the callback is told of the failure.
                    EventLogger.logErrorWithException(instanceId, "SecurityUtil.getSecurityCode", e);
                    LogEvent.createInChannel(instanceId, "a3753.b101271.c388189.d512369")
                            .withEventAlias("sdk_error_securitySdkGetCodeFailed")
                            .withParam("extSdkError", Integer.valueOf(e.getErrorCode()))
                            .withParam("errorMessage", (Object) e.getErrorMessage())
                            .logBehavior();
                    callback.onFailed("");
                }
            }
        });
        getCodeThread.start();

    }

    /**
     * Receives the outcome of the asynchronous lookups on the worker thread; this class passes an
     * empty message to onFailed in both failure paths.
     */
    public interface ParamCallback {
        void onSuccess(String securityCodeResult);

        void onFailed(String message);
    }

    /**
     * Returns {"deviceId": token}. With Android's JSONObject a null token removes the key, giving
     * "{}". On a JSONException an empty object is returned after logging. instanceId only tags the
     * log entry.
     */
    public static String getApdidTokenJson(String instanceId, String deviceToken) {
        try {
            JSONObject apdID = new JSONObject();
            apdID.put("deviceId", deviceToken);
            return apdID.toString();
        } catch (JSONException e) {
            EventLogger.logErrorWithException(instanceId, "SecurityUtil.getApdidTokenJson", e);
        }
        return new JSONObject().toString();
    }

}
