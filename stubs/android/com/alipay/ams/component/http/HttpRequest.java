// Stand-in for the payment SDK's absent core (not served): HttpRequest, one HTTP call's data.
package com.alipay.ams.component.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final boolean monitorEnabled;
    private String body;
    private int timeout = 15000;
    private String viewId;

    public HttpRequest(String url, String method, Map<String, String> headers, boolean monitorEnabled) {
        this.url = url;
        this.method = method == null ? "POST" : method;
        this.headers = headers == null ? new HashMap<>() : headers;
        this.monitorEnabled = monitorEnabled;
    }

    public HttpRequest(String url, Map<String, String> headers, boolean monitorEnabled) {
        this(url, "POST", headers, monitorEnabled);
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setData(String data) {
        this.body = data;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }
}
