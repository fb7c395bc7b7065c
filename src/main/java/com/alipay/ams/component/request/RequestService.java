/*
 * Sends JSON calls to a payment gateway and keeps the per-payment network settings they need. The
 * registry calls init first to store the configuration and payment key. Then update takes the
 * payment session, installs the shared HTTP interceptors once per process and derives the
 * environment, host, group and sandbox flag through HttpOptions. sendRequest wraps a payload in a
 * one-element JSON array, stamps headers onto the caller's RequestConfig, posts it through the
 * shared HttpAgent and reports timing and outcome to the monitor. sendRequest and updateOptions
 * both dereference paymentContext, so update must run before either.
 */
package com.alipay.ams.component.request;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.bridge.BridgeService;
import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.network.GatewayUtils;
import com.alipay.ams.component.http.HttpRequest;
import com.alipay.ams.component.http.HttpResponse2;
import com.alipay.ams.component.interceptor.HeaderInterceptor;
import com.alipay.ams.component.interceptor.RetryInterceptor;
import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.webmonitor.MonitorUtils;
import com.alipay.ams.component.network2.HttpAgent;
import com.alipay.ams.component.parser.HttpResultParser;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.warmup.RpcWarmupManager;
import com.alipay.ams.component.webbridge.LocaleUtils;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestService implements BridgeService {
    /**
     * Maps an environment string to an env name and request host; until configure runs, the
     * getters return an empty host and prod.
     */
    public static class HttpOptions {
        public String requestHost = "";
        public String envName = "prod";

        public String getEnvName() {
            return envName;
        }

        /**
         * Null and unknown env strings fall back to prod. pre and prod ask GatewayUtils for a host
         * keyed by env name and room. dev and sit take the host as is from the configuration's
         * requestHost option and ignore room; for example env "sit" yields envName "sit" plus
         * whatever that option holds.
         */
        public void configure(AMSBaseConfiguration configuration, String env, String room) {
            AlipayLog.d("HttpOptions", " env: " + env + " room: " + room);
            if (env == null) {
                envName = "prod";
                requestHost = GatewayUtils.getRequestHost(envName, room);
                return;
            }

            switch (env) {
                case "pre":
                    envName = "pre";
                    requestHost = GatewayUtils.getRequestHost(envName, room);
                    break;
                case "dev":
                    envName = "dev";
                    requestHost = configuration.getOption("requestHost");
                    break;
                case "sit":
                    envName = "sit";
                    requestHost = configuration.getOption("requestHost");
                    break;
                default:
                    envName = "prod";
                    requestHost = GatewayUtils.getRequestHost(envName, room);
                    break;
            }
        }

        public String getRequestHost() {
            return requestHost;
        }

        /**
         * Built as the x-cors- prefix, the lowercased app id constant and a -default suffix;
         * applyHeaders sets this header to 1.
         */
        public String getCorsHeaderName() {
            return "x-cors-" + "YOUR_APP_ID".toLowerCase() + "-default";
        }
    }

    public final HttpOptions httpOptions = new HttpOptions();

    /**
     * Used by sendRequest when the RequestConfig has no base URL.
     */
    public String requestHost = "";
    /**
     * Sent as sofa-group-name only outside pre and prod; updateOptions replaces it with the
     * groupId option.
     */
    public String sofaGroup = "GROUP_20230427104826";
    /**
     * Only ever set to true, by updateOptions. Once true, every later applyHeaders call adds the
     * load-test headers.
     */
    public boolean sandboxMode;
    public AMSBaseConfiguration configuration;
    public Context context;
    /**
     * Static, so initNetwork installs the interceptors once per process rather than once per
     * instance.
     */
    public static boolean initialized = false;
    public ComponentConfig paymentContext;
    public String paymentKey;
    public ConfigService sdkConfig;

    /**
     * The room passed to configure is the session key, so the gateway host can differ per session.
     * requestHost is first read from the option and then replaced by httpOptions' host, so the
     * host from configure is the one sendRequest uses. Without a configuration, only the session
     * lookup runs and earlier values stay.
     */
    public final void updateOptions() {
        PaymentSessionResponse paymentSession = paymentContext.getPaymentSession();
        if (configuration != null) {
            final String h5Env = ConfigOptions.getH5Env(configuration);
            AlipayLog.i("RequestService", "actionQuery h5Env : " + h5Env + " room: " + paymentSession.getSessionKey());
            httpOptions.configure(configuration, h5Env, paymentSession.getSessionKey());
            Locale locale = configuration.getLocale();
            if (locale != null) {
                LocaleUtils.setLocale(locale.toString());
            }
            requestHost = configuration.getOption("requestHost");
            sofaGroup = configuration.getOption("groupId");
            final String optionParam = configuration.getOption("notRedirectAfterComplete");
            if(!TextUtils.isEmpty(optionParam)) {
                try {
                    Boolean.parseBoolean(optionParam);
                } catch (Exception e) {
                    HttpResponse2.reportError("a3753.b101271.c388188.d512342", "RequestService", "optionParam: redirectParam error");
                }
            }
            requestHost = httpOptions.getRequestHost();
            AlipayLog.i("RequestService", "actionQuery release --- requestHost : " + requestHost + " sofaGroup: " + sofaGroup);
            AlipayLog.i("RequestService", "actionQuery sandbox param: " + configuration.getOption("sandbox"));
            // Only the exact string "true" turns sandbox on.
            if (TextUtils.equals("true", configuration.getOption("sandbox"))) {
                AlipayLog.i("RequestService", "actionQuery set sandBox true");
                sandboxMode = true;
            }
        }
    }

    @Override
    public void destroy(String paymentKey) {

    }

    @Override
    public void init(Context context, AMSBaseConfiguration configuration, String paymentKey, BizCallback callback) {
        this.configuration = configuration;
        this.paymentKey = paymentKey;
        this.context = context;
        ServiceRegistry serviceRegistry = ServiceRegistry.getInstance(paymentKey);
        sdkConfig = (ConfigService) serviceRegistry.getService(ConfigService.TAG, ConfigService.class);
    }

    @Override
    public String tag() {
        return "RequestService";
    }

    /**
     * Returns one of three things. If the parser reports success, it returns the parsed result
     * with a traceId key added. If the parser reports failure, it returns an object holding only
     * traceId, with no success flag tracked. If there is no response or anything throws, it
     * returns null. The trace id comes from Mgw-TraceId, with a fallback to the lowercase header
     * name. The finally block reports the track map of label, elapsed milliseconds and success
     * flag. The catch path first reports a separate map carrying the exception message.
     */
    public JSONObject sendRequest(JSONObject jsonObject, final RequestConfig requestConfig) {
        Map<String, Object> track = new HashMap<>();
        try {
            long now = System.currentTimeMillis();
            applyHeaders(requestConfig);
            // A null or empty base URL on the config falls back to the service-wide requestHost.
            String hostUrl = TextUtils.isEmpty(requestConfig.getBaseUrl()) ? requestHost : requestConfig.getBaseUrl();
            HttpRequest httpRequest = new HttpRequest(hostUrl, requestConfig.getHeaders(), MonitorUtils.isProductEnabled(paymentContext.getConfiguration().getProductId()));
            // The gateway body is a JSON array, so the single payload becomes its only element.
            final JSONArray array = new JSONArray();
            array.put(jsonObject);
            httpRequest.setBody(array.toString());
            HttpResponse2 httpResponse = HttpAgent.getDefaultInstance().requestSafely(paymentKey, httpRequest);
            track.put("label", "request");
            track.put("time", System.currentTimeMillis() - now);
            // A null response becomes an exception, so it takes the same monitored, null-returning
            // path as other failures.
            if (httpResponse == null) {
                throw new Exception("Network Error");
            } else {
                String traceId = httpResponse.getHeader("Mgw-TraceId");
                if (TextUtils.isEmpty(traceId)) {
                    traceId = httpResponse.getHeader("mgw-traceid");
                }
                HttpResultParser parser = new HttpResultParser(httpResponse);
                JSONObject result = new JSONObject();
                if (parser.isSuccess()) {
                    result = parser.getResult();
                    track.put("success", true);
                }

                result.put("traceId", traceId);
                track.put("rpcTraceId", traceId);
                return result;
            }
        } catch (Exception e) {
            Map<String, Object> warnTrack = new HashMap<>();
            warnTrack.put("errorReason", e.getMessage());
            track.put("success", false);
            HttpResponse2.reportMonitor(requestConfig.getOperationType(), warnTrack);
            return null;
        } finally {
            HttpResponse2.reportMonitor(requestConfig.getOperationType(), track);
        }
    }

    /**
     * Writes into the config's own headers map, so repeated calls overwrite the same keys. After
     * configure, env is prod, pre, dev or sit. sofa-group-name is added for dev and sit only, and
     * workspaceid is pre only in pre and default elsewhere.
     */
    public final void applyHeaders(RequestConfig config) {
        if (config != null && config.getHeaders() != null) {
            String env = httpOptions.getEnvName();
            config.getHeaders().put("appId", "YOUR_APP_ID");
            config.getHeaders().put("workspaceid", "pre".equals(env) ? "pre" : "default");
            config.getHeaders().put(httpOptions.getCorsHeaderName(), "1");
            if (!"pre".equals(env) && !"prod".equals(env)) {
                config.getHeaders().put("sofa-group-name", sofaGroup);
            }
            config.getHeaders().put("tntInstId", "YOUR_TENANT_ID");
            config.getHeaders().put("needEnvInfo", "true");
            config.getHeaders().put("version", "2.0");
            config.getHeaders().put("Operation-Type", config.getOperationType());
            if (sandboxMode) {
                config.getHeaders().put("load-test", "true");
                config.getHeaders().put("sofaPenAttrs", "instMock=O&loadMode=2");
            }
        }
    }

    /**
     * The agent's sandbox flag is refreshed on every call. It is set when the configuration
     * disables OkHttp or the session is sandboxed. Interceptors are cleared and installed, header
     * then retry, only on the first call in the process.
     */
    public static void initNetwork(AMSBaseConfiguration configuration, boolean sandbox) {
        HttpAgent.getDefaultInstance().setSandbox(ConfigOptions.isOkHttpDisabled(configuration) || sandbox);

        if (initialized) {
            return;
        } else {
            HttpAgent.getDefaultInstance().clearInterceptors();
            HttpAgent.getDefaultInstance().addInterceptor(new HeaderInterceptor());
            HttpAgent.getDefaultInstance().addInterceptor(new RetryInterceptor());
            initialized = true;
        }
    }

    public void initRequestEnv() {
        RpcWarmupManager.warmUp(context, configuration, paymentKey);
    }

    /**
     * Stores the config first because updateOptions reads the session from it. A missing
     * extendInfo counts as not sandboxed.
     */
    @Override
    public void update(ComponentConfig componentConfig) {
        this.paymentContext = componentConfig;
        PaymentSessionResponse paymentSession = componentConfig.getPaymentSession();
        boolean sandbox = paymentSession.getExtendInfo() != null ? paymentSession.getExtendInfo().isSandbox() : false;
        initNetwork(configuration, sandbox);
        updateOptions();
    }
}
