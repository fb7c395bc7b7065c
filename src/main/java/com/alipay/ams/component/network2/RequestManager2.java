/*
 * Builds and sends the payment gateway calls for a payment session: a synchronous action query and
 * an asynchronous payment submission. configure must run first. It fills HttpOptions from the
 * configuration's H5 environment and room, and sets the request host, group id, redirect flag and
 * sandbox flag that every request reads. Both calls add the common headers plus an Operation-Type
 * header, wrap a single JSON body in a JSON array, and send it through the default HttpAgent with
 * the given timeout. The query returns the parsed result text; the submission passes a
 * PaymentResponse to its callback on the main thread.
 */
package com.alipay.ams.component.network2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.callback.PaymentCallback;
import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.util2.EnvInfoUtil;
import com.alipay.ams.component.network.GatewayUtils;
import com.alipay.ams.component.http.HttpRequest;
import com.alipay.ams.component.http.HttpResponse2;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.webmonitor.MonitorUtils;
import com.alipay.ams.component.response.PaymentResponse;
import com.alipay.ams.component.result.HttpResultParser;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.task.TaskExecutor;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求类
 */
public class RequestManager2 {

    /**
     * Holds the environment name and gateway host derived from the H5 environment. Until configure
     * runs, these are prod and an empty host.
     */
    public static class HttpOptions {
        public String requestHost = "";
        public String env = "prod";

        public String getEnv() {
            return env;
        }

        public void configure(AMSBaseConfiguration configuration, String h5Env, String room) {
            AlipayLog.d("HttpOptions", " env: " + h5Env + " room: " + room);
                // A missing environment is treated as prod, using the gateway host for the given
                // room.
                if (h5Env == null) {
                    this.env = "prod";
                    this.requestHost = GatewayUtils.getRequestHost("prod", room);
                    return;
                }

                // sit and dev take the host directly from the configuration's requestHost option.
                // pre and prod ask GatewayUtils for the room's host. Any unrecognized value falls
                // to prod.
                switch (h5Env) {
                    case "sit":
                        this.env = "sit";
                        this.requestHost = configuration.getOption("requestHost");
                        break;
                    case "dev":
                        this.env = "dev";
                        this.requestHost = configuration.getOption("requestHost");
                        break;
                    case "pre":
                        this.env = "pre";
                        this.requestHost = GatewayUtils.getRequestHost("pre", room);
                        break;
                    default:
                        this.env = "prod";
                        this.requestHost = GatewayUtils.getRequestHost("prod", room);
                        break;
                }
        }

        public String getRequestHost() {
            return this.requestHost;
        }

        public String getCorsHeaderName() {
            // Lower-cases the app id into the middle of the name, giving
            // x-cors-antom_payment_web-default.
            return "x-cors-" + "ANTOM_PAYMENT_WEB".toLowerCase() + "-default";
        }
    }


    /**
     * Lazily created shared instance; getInstance creates it on the first call and returns the
     * same object afterwards.
     */
    public static RequestManager2 instance = null;

    public static RequestManager2 getInstance() {
        if (instance == null) {
            instance = new RequestManager2();
        }
        return instance;
    }

    public AMSBaseConfiguration configuration;
    public boolean redirectDisabled;
    public final HttpOptions httpOptions = new HttpOptions();
    public String requestHost = "";

    /**
     * Default group used when configure has not run. configure replaces it with whatever the
     * groupId option returns.
     */
    public String groupId = "GROUP_20230427104826";
    public boolean sandboxEnabled;

    public RequestManager2() {}

    public void configure(final AMSBaseConfiguration configuration, String room) {
        // The sandbox flag is reset on every configure and set again only when the sandbox option
        // equals "true". A null configuration leaves all other fields as they were.
        sandboxEnabled = false;
        this.configuration = configuration;

        if (configuration != null) {

            String h5Env = ConfigOptions.getH5Env(configuration);
            AlipayLog.i("IRequestManager", "actionQuery h5Env : " + h5Env + " room: " + room);

            httpOptions.configure(configuration, h5Env, room);
            final Locale locale = configuration.getLocale();
            if(locale != null) {
                EnvInfoUtil.setLocale(locale.toString());
            }

            requestHost = configuration.getOption("requestHost");
            groupId = configuration.getOption("groupId");
            // The value finally kept is Boolean.parseBoolean of the option, so only "true" in any
            // letter case turns it on; empty or missing gives false.
            String notRedirectAfterComplete =
                    configuration.getOption("notRedirectAfterComplete");
            if (TextUtils.isEmpty(notRedirectAfterComplete)) {
                redirectDisabled = false;
            }
            try {
                redirectDisabled = Boolean.parseBoolean(notRedirectAfterComplete);
            } catch (Exception e) {
                EventLogger.logError("IRequestManager", "optionParam: redirectParam error");
            }

            if (TextUtils.isEmpty(requestHost)) {
                requestHost = httpOptions.getRequestHost();
            }

            // Whatever the requestHost option held, the host kept is the one HttpOptions derived
            // from the environment.
            requestHost = httpOptions.getRequestHost();
            AlipayLog.i("IRequestManager", "actionQuery release --- requestHost : " + requestHost + " sofaGroup: " + groupId);

            AlipayLog.i("IRequestManager", "actionQuery sandbox param: " + configuration.getOption("sandbox"));
            // This is an exact, case-sensitive match with "true"; any other value keeps sandbox
            // off.
            if (TextUtils.equals("true", configuration.getOption("sandbox"))) {
                AlipayLog.i("IRequestManager", "actionQuery set sandBox true");
                sandboxEnabled = true;
            }
        }
    }

    /**
     * Static accessor used by the background task in submitPaymentAsync to reach this manager's
     * configuration.
     */
    public static AMSBaseConfiguration getConfiguration(RequestManager2 requestManager) {
        return requestManager.configuration;
    }

    /**
     * Static helper the background task uses to add the same header set as addCommonHeaders.
     */
    public static void addHeadersTo(RequestManager2 requestManager, Map headers) {
        requestManager.addCommonHeaders(headers);
    }

    /**
     * Adds the headers shared by both gateway calls; a null map is left unchanged. Example: with
     * env "sit" and sandbox on, workspaceid is "default", sofa-group-name carries groupId, and
     * load-test plus sofaPenAttrs are added. With env "pre", workspaceid is "pre" and no group
     * header is sent.
     */
    public final void addCommonHeaders(Map<String, String> headers) {
        if (headers != null) {
            String env = httpOptions.getEnv();
            headers.put("appId", "ANTOM_PAYMENT_WEB");

            String workspaceId =
                    "pre".equals(env)
                            ? "pre"
                            : "default";
            headers.put("workspaceid", workspaceId);
            headers.put(httpOptions.getCorsHeaderName(), "1");
            if (!"pre".equals(env) && !"prod".equals(env)) {
                headers.put("sofa-group-name", groupId);
            }
            headers.put("tntInstId", "ALIPW3SG");
            headers.put("needEnvInfo", "true");
            headers.put("version", "2.0");
            if (sandboxEnabled) {
                headers.put("load-test", "true");
                headers.put("sofaPenAttrs", "instMock=O&loadMode=2");
            }
        }
    }

    /**
     * 查询支付会话的 action，请求失败时返回空串，异常时返回 null
     */
    public String queryAction(Activity activity, final PaymentSessionResponse paymentSessionResponse,
                              String paymentSessionData, int timeout) {
        // Starts empty, so a response that does not parse as success returns "" while an exception
        // returns null. This lets callers tell a failed request from one that could not be sent.
        String queryFlagResult = "";
        try {

            LogEvent.create("a3753.b101271.c388193.d512437").logBehavior();
            JSONObject productInfo = null;
            // Session config is sent only when the response, its data and its product info are all
            // present.
            if(paymentSessionResponse != null
                    && paymentSessionResponse.getResponseData() != null && paymentSessionResponse.getProductInfo() != null) {
                productInfo = paymentSessionResponse.getProductInfo().toJson();
            }

            Map<String, String> headers = new HashMap<>();
            addCommonHeaders(headers);
            headers.put(
                    "Operation-Type",
                    "com.ipay.iexpcashier.sdkAction.query");
            // 构造参数信息
            JSONArray parametersArray = new JSONArray();
            JSONObject jsonBody = new JSONObject();

            if (productInfo != null) {
                jsonBody.put("paymentsessionConfig", productInfo);
            }
            JSONObject merchantAppointParam = ConfigOptions.getMerchantAppointParam(configuration);
            if (merchantAppointParam != null)
                jsonBody.put("merchantAppointParam", merchantAppointParam);

            jsonBody.put("paymentSessionData", paymentSessionData);
            JSONObject extParams = new JSONObject();
            // The app's package name is sent as refUrl.
            extParams.put("refUrl", activity.getPackageName());
            jsonBody.put("extParams", extParams);
            JSONObject envInfo = EnvInfoUtil.getEnvInfo(paymentSessionResponse, activity);
            if(envInfo != null) {
                jsonBody.put("envInfo", envInfo);
            }
            jsonBody.put("notRedirectAfterComplete", redirectDisabled);
            parametersArray.put(jsonBody);
            String params = parametersArray.toString();

            // Monitoring for the request is switched by the product id of the configured
            // AMSBaseConfiguration.
            HttpRequest request = new HttpRequest(requestHost, headers, MonitorUtils.isEnabled(configuration.getProductId()));
            request.setBody(params);
            request.setTimeout(timeout);

            HttpResponse2 httpResponse = HttpAgent.getDefaultInstance().request(request);
            HttpResultParser httpResult = new HttpResultParser(httpResponse);
            if (httpResult.isSuccess()) {
                queryFlagResult = httpResult.getResult();
            }

        } catch (Exception e) {
            LogEvent.create("a3753.b101271.c388188.d512343")
                    .withParam("errorReason", (Object) e.getMessage()).logBehavior();
            return null;
        }finally {
            // Runs on every path, including the early null return from the catch block.
            LogEvent.create("a3753.b101271.c388193.d512371").logBehavior();
        }
        return queryFlagResult;
    }


    /**
     * 异步提交支付，结果在主线程回调，异常时回调 null
     */
    public void submitPaymentAsync(final Context context, final PaymentSessionResponse paymentSessionResponse, final int timeout,
            final JSONObject baseBody, final JSONObject extParams, final PaymentCallback<PaymentResponse> callback) {
        // The body is built and sent off the main thread, so this method returns at once.
        TaskExecutor.runInBackground(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogEvent.create("a3753.b101271.c388193.d514078").logBehavior();
                            JSONObject productInfo = null;
                            if(paymentSessionResponse != null
                                    && paymentSessionResponse.getResponseData() != null && paymentSessionResponse.getProductInfo() != null) {
                                productInfo = paymentSessionResponse.getProductInfo().toJson();
                            }

                            Map<String, String> headers = new HashMap<>();
                            RequestManager2.addHeadersTo(RequestManager2.this, headers);
                            headers.put(
                                    "Operation-Type",
                                    "com.ipay.iexpcashier.cashier.submitPayByPaymentSession");

                            // 构造参数信息
                            JSONArray parametersArray = new JSONArray();
                            JSONObject jsonBody = null;
                            if (baseBody == null) {
                                jsonBody = new JSONObject();
                            } else {
                                // Re-parses the caller's baseBody from its text, so the keys added
                                // below go into a fresh object and baseBody itself is not changed.
                                jsonBody = new JSONObject(baseBody.toString());
                            }

                            if (productInfo != null) {
                                jsonBody.put("paymentsessionConfig", productInfo);
                            }

                            // Here the session data comes from the session response itself,
                            // whereas queryAction takes it as a separate argument.
                            jsonBody.put("paymentSessionData", paymentSessionResponse.getSessionString());
                            JSONObject extParamJson = new JSONObject();
                            extParamJson.put("refUrl", context.getPackageName());
                            // Caller keys are copied after refUrl, so an extParams entry named
                            // refUrl replaces the package name.
                            if (extParams != null) {
                                Iterator<String> extKeys = extParams.keys();
                                while (extKeys.hasNext()) {
                                    String key = extKeys.next();
                                    extParamJson.put(key, extParams.get(key));
                                }
                            }
                            jsonBody.put("extParams", extParamJson);

                            JSONObject envInfo = EnvInfoUtil.getEnvInfo(paymentSessionResponse, context);
                            if(envInfo != null) {
                                jsonBody.put("envInfo", envInfo);
                            }

                            jsonBody.put("notRedirectAfterComplete", redirectDisabled);
                            parametersArray.put(jsonBody);
                            String params = parametersArray.toString();

                            HttpRequest request = new HttpRequest(requestHost, headers, MonitorUtils.isEnabled(RequestManager2.getConfiguration(RequestManager2.this).getProductId()));
                            request.setBody(params);
                            request.setTimeout(timeout);

                            HttpResponse2 httpResponse = HttpAgent.getDefaultInstance().request(request);
                            // The response is built on the background thread; only the callback
                            // runs on the main thread, and a null callback is skipped.
                            final PaymentResponse paymentResponse = new PaymentResponse(httpResponse);
                            TaskExecutor.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(callback != null) {
                                        callback.callback(paymentResponse);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Any exception, including one raised while building the body, is
                            // logged at error level and reported to the callback on the main
                            // thread as a null response.
                            LogEvent.create("a3753.b101271.c388188.d512347")
                                    .withLevel(AlipayLog.c_2.ERROR)
                                    .withParam("errorReason", (Object) e.getMessage()).logBehavior();

                            TaskExecutor.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(callback != null) {
                                        callback.callback(null);
                                    }
                                }
                            });
                        }finally {
                            // Logged once the request attempt ends, whatever its outcome.
                            LogEvent.create("a3753.b101271.c388193.d512423").logBehavior();
                        }
                    }
                });
    }


}
