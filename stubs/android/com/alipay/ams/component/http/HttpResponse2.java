// Stand-in for the payment SDK's absent core (not served): HttpResponse2, one HTTP answer.
package com.alipay.ams.component.http;

import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.Map;

public class HttpResponse2 {
    private final int statusCode;
    private final Map<String, String> headers;
    private final String body;
    private final String errorMessage;

    public HttpResponse2(int statusCode, Map<String, String> headers, String body) {
        this(statusCode, headers, body, null);
    }

    public HttpResponse2(int statusCode, Map<String, String> headers, String body, String errorMessage) {
        this.statusCode = statusCode;
        this.headers = headers == null ? new HashMap<>() : headers;
        this.body = body;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getHeader(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    public static void reportError(String eventId, String source, String message) {
        AlipayLog.e("HttpResponse2", eventId + " " + source + ": " + message);
    }

    public static void reportMonitor(String operationType, Map<String, Object> track) {
        AlipayLog.i("HttpResponse2", "monitor " + operationType + " " + track);
    }
}
