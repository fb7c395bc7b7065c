/*
 * Helpers for the payment element flow. They send the action query request off the calling thread,
 * attach device identifiers, adapt the query to a MultiCallbackMerger task, and assemble the JSON
 * payload that renders the component in the page. queryActionResult puts session data, merchant
 * parameters, the redirect option and environment info into one request. It parses the reply as a
 * PaymentResponse and passes the JSON to the callback, or passes any exception to onError.
 * buildQueryResultJson then wraps that reply with screen, appearance, session and logging data; it
 * and getVisibleHeight need an Activity.
 */
package com.alipay.ams.component.sdk.payment.element;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.ams.component.a2.TaskExecutor;
import com.alipay.ams.component.b.AsyncCallback;
import com.alipay.ams.component.b0.HttpResponse2;
import com.alipay.ams.component.d0.HttpResultParser;
import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.framework.foundation.service.security.SecurityService;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.i0.PaymentResponse;
import com.alipay.ams.component.webmonitor.MetaDataHolder;
import com.alipay.ams.component.m.ComponentConfig;
import com.alipay.ams.component.o.ConfigService;
import com.alipay.ams.component.o.ServiceRegistry;
import com.alipay.ams.component.util2.CommonUtils;
import com.alipay.ams.component.util2.SystemUiUtil;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.request.RequestConfig;
import com.alipay.ams.component.request.RequestService;
import com.alipay.ams.component.webbridge.EnvInfoProvider;
import com.alipay.ams.component.webbridge.MultiCallbackMerger;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentElementProcessorUtil {

    /**
     * Carries the parsed query reply. handleQueryResult treats a null result as nothing to check,
     * and the failure path in PaymentElementProcessor builds one from an empty object.
     */
    public static class ActionQueryResult {
        public final JSONObject result;

        public ActionQueryResult(JSONObject result) {
            this.result = result;
        }
    }

    public static void queryActionResult(Context context,
                                         ComponentConfig checkoutParams,
                                         AsyncCallback<ActionQueryResult> callback) {

        ServiceRegistry serviceRegistry = ServiceRegistry.of(checkoutParams.getSceneId());

        // The config service is looked up on the calling thread, before the task is queued.
        ConfigService webConfigService = serviceRegistry.getService(ConfigService.CONFIG_SERVICE, ConfigService.class);

        TaskExecutor.runAsync(() -> {
            try {

                PaymentSessionResponse session = checkoutParams.getSession();
                // A missing session string stops the request; the exception goes to the catch
                // below and on to onError.
                if (session.getSessionString() == null) {
                    throw new Exception("Payment session data is null");
                }
                webConfigService.recordEvent("a3753.b101271.c388193.d512437", null);
                // The session config is sent only when both the response data and the product info
                // exist; otherwise the key is left out.
                JSONObject paymentSessionContext =
                        session.getResponseData() != null && session.getProductInfo() != null ?
                                session.getProductInfo().getPaymentSessionConfig() : null;

                RequestService rpcSessionService =
                        ServiceRegistry.of(checkoutParams.getSceneId()).getService(
                                "RequestService", RequestService.class);
                RequestConfig rpcConfig = new RequestConfig();
                final String operationType = "com.ipay.iexpcashier.sdkAction.query";
                rpcConfig.setOperationType(operationType);
                final JSONObject rpcParam = new JSONObject();
                if (paymentSessionContext != null) {
                    rpcParam.put("paymentsessionConfig", paymentSessionContext);
                }

                JSONObject merchantAppointParam =
                        ConfigOptions.getMerchantAppointParam(checkoutParams.getBaseConfiguration());
                if (merchantAppointParam != null) {
                    rpcParam.put("merchantAppointParam", merchantAppointParam);
                }

                // Parsed leniently: an empty or missing option gives false, and parseBoolean gives
                // true only for "true" in any letter case, so "yes" or "1" also give false.
                String optionParam = checkoutParams.getBaseConfiguration().getOption("notRedirectAfterComplete");
                boolean redirectParam = false;
                if (!TextUtils.isEmpty(optionParam)) {
                    try {
                        redirectParam = Boolean.parseBoolean(optionParam);
                    } catch (Exception ex) {
                        EventLogger.logError("ElementProcessorUtil", "optionParam: redirectParam error");
                    }
                }
                rpcParam.put("notRedirectAfterComplete", redirectParam);

                rpcParam.put("paymentSessionData", session.getSessionString());
                JSONObject extParams = new JSONObject();
                extParams.put("refUrl", context.getPackageName());
                rpcParam.put("extParams", extParams);

                // A null env info becomes an empty object so the device ids can still be attached.
                JSONObject envInfo = EnvInfoProvider.getEnvInfo(context, checkoutParams.getSceneId());
                if (envInfo == null) {
                    envInfo = new JSONObject();
                }
                attachDeviceIds(checkoutParams, envInfo);

                rpcParam.put("envInfo", envInfo);

                // The reply is returned directly on this background thread and wrapped as a
                // status-200 response with no headers, so PaymentResponse can parse it.
                JSONObject rpcResult = rpcSessionService.sendRequest(rpcParam, rpcConfig);

                HttpResultParser httpResultParser = new PaymentResponse(new HttpResponse2(200,
                        new HashMap<>(),
                        rpcResult.toString()));
                webConfigService.recordEvent("a3753.b101271.c388193.d512371", null);

                callback.callback(new ActionQueryResult(httpResultParser.getJsonResult()));
            } catch (Exception e) {
                // Any failure, including a null session or reply, is logged with its message and
                // passed to onError instead of callback.
                LogEvent.create("a3753.b101271.c388188.d512343")
                        .withParam("errorReason", (Object) e.getMessage())
                        .logBehavior();
                callback.onError(e);
            }
        });
    }

    /**
     * Writes the three security identifiers into the given object and turns null or empty values
     * into an empty string, so each key is present. A JSON error is logged and can leave the
     * object partly filled.
     */
    public static void attachDeviceIds(
            ComponentConfig componentParams,
            JSONObject element
    ) {
        SecurityService securityService = ServiceRegistry.of(componentParams.getSceneId()).getService(
                SecurityService.TAG, SecurityService.class);
        String deviceId = securityService.tryGetApdIdToken(componentParams);
        String securityCode = securityService.tryGetSecurityCode(componentParams);
        String gaid = securityService.tryGetGaid(componentParams);
        try {
            element.put("deviceId", TextUtils.isEmpty(deviceId) ? "" : deviceId);

            element.put("securityCode", TextUtils.isEmpty(securityCode) ? "" : securityCode);

            element.put("gaid", TextUtils.isEmpty(gaid) ? "" : gaid);

        } catch (JSONException e) {
            AlipayLog.w("ElementProcessorUtil", e);
        }
    }

    /**
     * Connects queryActionResult to the merger. Success stores the result under taskName; failure
     * runs the default onError first and then stores the error under the same name.
     */
    public static void queryActionAsync(Context context,
                                        ComponentConfig checkoutParams,
                                        String taskName,
                                        MultiCallbackMerger multiCallbackMerger
    ) {
        PaymentElementProcessorUtil.queryActionResult(context, checkoutParams,
                new AsyncCallback<ActionQueryResult>() {
                    @Override
                    public void callback(ActionQueryResult result) {
                        multiCallbackMerger.putResult(taskName, result);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        multiCallbackMerger.putError(taskName, e);
                    }
                });
    }

    /**
     * context must be an Activity or the cast throws, and result must not be null because
     * result.result is read at once.
     */
    public static JSONObject buildQueryResultJson(Context context,
                                                   ComponentConfig checkoutParams,
                                                   ActionQueryResult result
    ) throws JSONException {
        Activity activity = (Activity) context;
        JSONObject element = new JSONObject();
        element.put("queryResult", result.result);

        element.put("isLandscapeOrientation", CommonUtils.isLandscape(activity));

        JSONObject merchantAppointParam =
                ConfigOptions.getMerchantAppointParam(checkoutParams.getBaseConfiguration());
        if (merchantAppointParam != null) {
            element.put("merchantAppointParam", merchantAppointParam);
        }

        if (checkoutParams.getComponentParams() != null && checkoutParams.getComponentParams().getAppearance() != null) {
            element.put("appearance", checkoutParams.getComponentParams().getAppearance().toJSONObject());
        }

        // Gives the same true or false as the request built in queryActionResult, since
        // parseBoolean also returns false for null or empty text.
        element.put("notRedirectAfterComplete", parseNotRedirectOption(checkoutParams.getBaseConfiguration()));

        element.put("paymentSessionData", checkoutParams.getSessionData());

        element.put("heightOfVisible", getVisibleHeight(activity));

        element.put("screenDensity", CommonUtils.getDensity(activity));

        // fullScreen repeats the landscape flag, which also picks the full-popup scheme below over
        // the plain popup scheme.
        element.put("fullScreen", CommonUtils.isLandscape(activity));

        JSONObject envInfo = new JSONObject();
        envInfo.put("deviceBrand", Build.BRAND); // 品牌
        envInfo.put("deviceModel", Build.MODEL);  // 手机型号
        envInfo.put("screenWidth", CommonUtils.getScreenWidth(activity));
        envInfo.put("screenHeight", CommonUtils.getScreenHeight(activity));

        element.put("envInfo", envInfo);

        element.put("sessionResult", checkoutParams.getSession().getMetaData());

        element.put("sdkScheme",
                CommonUtils.isLandscape(activity) ? "alipaycontainerfullpopup://antom.webview.com/path"
                        : "alipaycontainerpopup://antom.webview.com/path");

        element.put("appPackage", activity.getPackageName());

        // new JSONObject copies the shared metadata map as it is when the payload is built.
        element.put("logMetaData", new JSONObject(MetaDataHolder.getInstance().toMap()));

        return element;
    }

    /**
     * A missing or unparsable option gives false; only a case-insensitive "true" gives true.
     */
    public static boolean parseNotRedirectOption(AMSBaseConfiguration baseConfiguration) {
        String optionParam = baseConfiguration.getOption("notRedirectAfterComplete");
        try {
            return Boolean.parseBoolean(optionParam);
        } catch (Exception ex) {
            EventLogger.logError("ElementProcessorUtil", "optionParam: redirectParam error");
        }
        return false;
    }


    /**
     * Returns dp values. The auto-fit check comes first, so an auto-fit screen in landscape still
     * reports the full screen height rather than the width.
     */
    public static float getVisibleHeight(Activity activity) {
        // 如果是全屏/异形屏模式，默认需要整个屏幕高度
        if (SystemUiUtil.shouldAutoFit(activity)) {
            return CommonUtils.getScreenHeightDp(activity);
        }
        if (CommonUtils.isLandscape(activity)) {
            // 横屏时以屏幕宽度作为可见高度
            return CommonUtils.getScreenWidthDp(activity);
        }
        // 其他情况使用屏幕高度
        return CommonUtils.getScreenHeightDp(activity);
    }
}
