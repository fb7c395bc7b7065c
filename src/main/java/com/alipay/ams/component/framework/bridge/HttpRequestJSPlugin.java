/*
 * Lets the web page issue HTTP requests through the native HttpClient and get the outcome back as
 * a JSON string. httpRequest parses the page's JSON request on a background thread, builds an
 * HttpRequest and passes it, with an empty result object, to getResponse. getResponse performs the
 * call and writes status, httpCode, data and headers into that object. httpRequest then adds the
 * total duration, answers the page and logs the outcome, falling back to a bare invalid-param
 * status if something throws before the answer goes out.
 */
package com.alipay.ams.component.framework.bridge;

import android.text.TextUtils;

import com.alipay.ams.component.http.HttpRequest;
import com.alipay.ams.component.http.HttpResponse;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.network.HttpClient;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.thread.ThreadUtils;
import com.alipay.ams.component.util2.JsonMapUtils;
import com.alipay.ams.component.webmonitor.MonitorUtils;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;

import java.util.Map;

import org.json.JSONObject;

public class HttpRequestJSPlugin extends JSPlugin {
    private static final String TAG = "HttpRequestJSPlugin";

    /**
     * Field names read from the page's request object; interface fields are implicitly public
     * static final.
     */
    public interface IHttpRequestKeys {
        public final String KEY_URL = "url";
        public final String KEY_METHOD = "method";
        public final String KEY_HEADERS = "headers";
        public final String KEY_DATA = "data";
        public final String KEY_TIMEOUT = "timeout";
    }

    public interface IHttpResultKeys {
        public final String KEY_STATUS = "status";
        public final String KEY_HTTP_CODE = "httpCode";
        public final String KEY_HEADERS = "headers";
        public final String KEY_DATA = "data";
        public final String KEY_DURATION = "duration";
    }

    /**
     * Values written to the status field: 0 means success, and each other value names the kind of
     * failure the page sees.
     */
    public interface IHttpResultStatus {
        public final int CODE_SUCCESS = 0;
        public final int ERROR_INVALID_PARAM = 2;
        public final int ERROR_NET_ERROR = 12;
        public final int ERROR_TIMEOUT = 13;
        public final int ERROR_DECODE_FAIL = 14;
        public final int ERROR_HTTP_ERROR = 19;
        public final int ERROR_SERVER_STOP = 20;
    }

    private AMSBaseConfiguration configuration;

    public HttpRequestJSPlugin(AMSBaseConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Records the outcome in jsonObject instead of throwing, returning null when no response
     * arrived and otherwise the response, even an HTTP error one, so the caller can log its code.
     */
    private HttpResponse getResponse(HttpRequest httpRequest, JSONObject jsonObject) throws Exception  {
        HttpResponse response = null;
        long startTime = System.currentTimeMillis();
        try {
            response = HttpClient.getDefaultInstance().requestSafely(instanceId, httpRequest);
        } catch (Exception e) {
            // A thrown request is classed by elapsed milliseconds against the request timeout:
            // with timeout 15000, a failure after 15200 ms gives status 13 and one after 300 ms
            // gives 12.
            if (System.currentTimeMillis() - startTime > httpRequest.getTimeout()) {
                jsonObject.put(IHttpResultKeys.KEY_STATUS, IHttpResultStatus.ERROR_TIMEOUT);
            } else {
                jsonObject.put(IHttpResultKeys.KEY_STATUS, IHttpResultStatus.ERROR_NET_ERROR);
            }
            EventLogger.logException("buildResponse#exception", e);
            return null;
        }

        if (response == null) {
            jsonObject.put(IHttpResultKeys.KEY_STATUS, IHttpResultStatus.ERROR_NET_ERROR);
            return null;
        } else if (!response.isSuccess()) {
            // An unsuccessful response reports status 19 with its httpCode only; body and headers
            // are not passed to the page.
            jsonObject.put(IHttpResultKeys.KEY_STATUS, IHttpResultStatus.ERROR_HTTP_ERROR);
            jsonObject.put(IHttpResultKeys.KEY_HTTP_CODE, response.getHttpCode());
            return response;
        }

        try {
            jsonObject.put(IHttpResultKeys.KEY_HTTP_CODE, response.getHttpCode());
            if (!TextUtils.isEmpty(response.getBody())) {
                jsonObject.put(IHttpResultKeys.KEY_DATA, response.getBody());
            }
            if (!response.getHeaders().isEmpty()) {
                JSONObject jsonHeaders = JsonMapUtils.toJsonObject(response.getHeaders());
                jsonObject.put(IHttpResultKeys.KEY_HEADERS, jsonHeaders);
            }
            jsonObject.put(IHttpResultKeys.KEY_STATUS, IHttpResultStatus.CODE_SUCCESS);

        } catch (Exception e) {
            EventLogger.logException("HttpRequestJSPlugin" + "buildResponse#exception", e);
            // If copying the body or headers fails, the status becomes 14, while any httpCode
            // already put stays in the result.
            jsonObject.put(IHttpResultKeys.KEY_STATUS, IHttpResultStatus.ERROR_DECODE_FAIL);
        }
        return response;
    }

    @JSPluginAction
    public void httpRequest(final JSPluginContext apiContext, final String jsonParam) throws Exception {
        // Taken before the background task is queued, so the reported duration includes the wait
        // for a worker as well as parsing and the request.
        final Long startTime = System.currentTimeMillis();
        LogEvent.create("a3753.b101271.c388193.d512433").logBehavior();

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                JSPluginContext callbackContext = apiContext;

                HttpRequest httpRequestModel;
                HttpResponse httpResponseModel = null;
                JSONObject jsonObject;
                boolean responded = false;
                try {
                    jsonObject = new JSONObject(jsonParam);

                    JSONObject resultJSONObject = new JSONObject();

                    // getString throws when url is absent, which lands in the catch below and
                    // yields status 2; an empty url gets status 2 without any request being made.
                    String url = jsonObject.getString(IHttpRequestKeys.KEY_URL); // url必填
                    String method = jsonObject.optString(IHttpRequestKeys.KEY_METHOD, "POST"); // 默认为POST
                    JSONObject headersJSONObject = jsonObject.optJSONObject(IHttpRequestKeys.KEY_HEADERS);
                    String data = jsonObject.optString(IHttpRequestKeys.KEY_DATA, "");
                    // Defaults are POST, an empty body and a 15000 timeout; the timeout also
                    // decides the timeout-versus-network split in getResponse.
                    int timeout = jsonObject.optInt(IHttpRequestKeys.KEY_TIMEOUT, 15000);

                    if (TextUtils.isEmpty(url)) {
                        resultJSONObject.put(IHttpResultKeys.KEY_STATUS, IHttpResultStatus.ERROR_INVALID_PARAM);
                    } else {
                        Map<String, String> headers = JsonMapUtils.toMap(headersJSONObject);

                        // The last argument enables web monitoring for this request when
                        // MonitorUtils reports it enabled for the configuration's product id.
                        httpRequestModel = new HttpRequest(url, method, headers, MonitorUtils.isEnabled(configuration.getProductId()));
                        httpRequestModel.setData(data);
                        httpRequestModel.setTimeout(timeout);

                        httpResponseModel = getResponse(httpRequestModel, resultJSONObject);
                    }

                    long duration = System.currentTimeMillis() - startTime;

                    resultJSONObject.put(IHttpResultKeys.KEY_DURATION, duration);
                    callbackContext.sendJSONResponse(resultJSONObject.toString());
                    // Marks the page as answered, so a failure while logging below cannot send a
                    // second reply.
                    responded = true;

                    int resultStatus = resultJSONObject.optInt(IHttpResultKeys.KEY_STATUS, -1);
                    LogEvent logEvent = LogEvent.create("a3753.b101271.c388217.d512467")
                            .withParam("url", (Object) url)
                            .withParam("duration", duration)
                            .withParam("success", resultStatus == IHttpResultStatus.CODE_SUCCESS)
                            .withParam("requestStatus", resultStatus)
                            .withParam("requestMethod", (Object) method);

                    // httpCode is logged whenever a response object exists, so HTTP errors carry
                    // their code and failures without a response do not.
                    if (httpResponseModel != null) {
                        logEvent.withParam("httpCode", httpResponseModel.getHttpCode());
                    }
                    logEvent.logBehavior();
                } catch (Exception e) {
                    EventLogger.logException("HttpRequestJSPluginhttpRequest#exception", e);
                    if (!responded) {
                        // Only sent when something threw before the reply; the page then gets
                        // {"status":2} with no duration.
                        callbackContext.sendJSONResponse("{\"" + IHttpResultKeys.KEY_STATUS + "\":"
                                + IHttpResultStatus.ERROR_INVALID_PARAM + "}");
                    }
                }
            }
        });
    }
}
