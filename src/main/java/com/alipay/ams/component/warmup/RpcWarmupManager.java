/*
 * Sends a pre-connection request to a gateway host chosen from the H5 environment and the region
 * saved in shared preferences, and stores that region for later calls. preheat works out the
 * environment and region, builds the host through GatewayUtils, then calls callWarmupApi, which
 * builds the request and hands the HTTP call to TaskExecutor as a task. Exceptions in preheat are
 * logged under the session id rather than thrown to its caller.
 */
package com.alipay.ams.component.warmup;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.ams.component.http.HttpRequest;
import com.alipay.ams.component.http.HttpResponse2;
import com.alipay.ams.component.executor.TaskExecutor;
import com.alipay.ams.component.network.GatewayUtils;
import com.alipay.ams.component.network.RpcHttpUtils;
import com.alipay.ams.component.config.CommonConfigStore;
import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.webmonitor.MonitorUtils;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.network2.HttpAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 发起预热、RPC预热状况记录存储
 */
public class RpcWarmupManager {

    /**
     * Entry point behind warmUp and warmup. Any exception from the steps below, including the
     * RuntimeException rethrown by getCurrentRegion, is caught and logged, so in that case no
     * request is scheduled and no behavior event is logged.
     */
    public static void preheat(Context context, AMSBaseConfiguration conf, String sessionId) {
        try {
            String env = "";
            // The flag returned by isOkHttpDisabled is carried through callWarmupApi to
            // HttpAgent.setSandbox.
            boolean useOkHttp = ConfigOptions.isOkHttpDisabled(conf);
            String h5Env = ConfigOptions.getH5Env(conf);
            // Only a "prod" or empty H5 environment is passed on; any other value, including null,
            // leaves env empty.
            if ("prod".equals(h5Env) || "".equals(h5Env)) {
                env = h5Env;
            }
            String region = getCurrentRegion(sessionId, context);
            // A region that was never saved is replaced by an empty value before the host is
            // built.
            if (region == null) {
                EventLogger.logResultIn(sessionId, LOG_SIGN, "No region saved, use default SG");
                region = "";
            }
            String requestUrl = GatewayUtils.getRequestHost(env, region);
            // The behavior event below is logged as soon as the task is handed off, so it is
            // recorded whether or not the request later succeeds.
            callWarmupApi(conf, sessionId, useOkHttp, env, requestUrl);
            // 记录预热行为
            LogEvent.createInChannel(sessionId, "")
                    .withEventAlias("sdk_event_api_preheat")
                    .withParam("url", requestUrl)
                    .withParam("productScene", conf.getProductId())
                    .logBehavior();
        } catch (Exception e) {
            EventLogger.logErrorWithException(sessionId, LOG_SIGN, e);
        }
    }

    /**
     * Public so it can be called directly with an already resolved env and host; it only builds
     * the request and schedules it.
     */
    public static void callWarmupApi(AMSBaseConfiguration conf, String sessionId, boolean useOkHttp, String env, String requestUrl) {
        EventLogger.logResultIn(sessionId, LOG_SIGN, "callWarmupApi " + requestUrl);

        Map<String, String> headers = new HashMap<>();
        // Common headers are added first, so the Operation-Type put below replaces any value they
        // set for that key.
        RpcHttpUtils.addCommonHeaders(headers, env, null);

        headers.put("Operation-Type", "com.ipay.iexpfront.preConnection");
        HttpRequest request = new HttpRequest(requestUrl, headers, MonitorUtils.isMonitorEnabled(conf.getProductId()));
        // The body is a JSON array holding one empty object.
        request.setBody("[{}]");

        // The flag is set on the shared default HttpAgent instance, the same one the task below
        // sends through.
        HttpAgent.getDefaultInstance().setSandbox(useOkHttp);

        TaskExecutor.execute(() -> {
            try {
                // A null response and a non-success response are both logged as
                // warmup_api_response_error; on success the httpVersion response header is logged.
                HttpResponse2 resp = HttpAgent.getDefaultInstance().requestSafely(sessionId, request);
                if (resp != null && resp.isSuccess()) {
                    EventLogger.logResultWithParamsIn(sessionId, LOG_SIGN, "warmup_api_http_version", resp.getHeaders().get("httpVersion"));
                } else {
                    EventLogger.logErrorIn(sessionId, LOG_SIGN, "warmup_api_response_error");
                }
            } catch (Exception e) {
                EventLogger.logErrorWithException(sessionId, LOG_SIGN, e);
            }
        });
    }

    /**
     * Written with apply, so the value is stored asynchronously; getCurrentRegion reads it back
     * under the same "region" key.
     */
    public static void saveCurrentRegion(Context context, String region) {
        EventLogger.logResult(LOG_SIGN, "saveCurrentRegion " + region);
        CommonConfigStore.getPrefs(context).edit().putString("region", region).apply();
    }

    /**
     * Returns null when no region has been saved.
     */
    public static String getCurrentRegion(String sessionId, Context context) {
        SharedPreferences prefs = CommonConfigStore.getPrefs(context);
        try {
            String region = prefs.getString("region", null);
            return region;
        } catch (Exception e) {
            // A failed read, such as a non-string value stored under "region", is logged and
            // rethrown unchecked; preheat catches it and skips the warmup.
            EventLogger.logErrorWithException(sessionId, LOG_SIGN, e);
            throw new RuntimeException(e);
        }
    }


    /**
     * Tag for this class's EventLogger calls.
     */
    private static final String LOG_SIGN = "RpcWarmupManager";

    /**
     * warmUp and warmup are identical aliases; both only delegate to preheat.
     */
    public static void warmUp(Context context, AMSBaseConfiguration conf, String sessionId) {
        preheat(context, conf, sessionId);
    }

    public static void warmup(Context context, AMSBaseConfiguration conf, String sessionId) {
        preheat(context, conf, sessionId);
    }
}
