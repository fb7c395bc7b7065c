// Stand-in for the payment SDK's absent core (not served): HttpResponse, the answer the web page's native HTTP call gets.
package com.alipay.ams.component.http;

import java.util.Map;

public class HttpResponse {
    private final HttpResponse2 response;

    public HttpResponse(HttpResponse2 response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response.isSuccess();
    }

    public int getHttpCode() {
        return response.getStatusCode();
    }

    public String getBody() {
        return response.getBody();
    }

    public Map<String, String> getHeaders() {
        return response.getHeaders();
    }
}
