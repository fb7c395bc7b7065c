// Stand-in for the payment SDK's absent core (not served): HttpClient (network), the client the web page's native HTTP calls go through.
package com.alipay.ams.component.network;

import com.alipay.ams.component.http.HttpRequest;
import com.alipay.ams.component.http.HttpResponse2;
import com.alipay.ams.component.http.HttpResponse;
import com.alipay.ams.component.network2.HttpAgent;

public class HttpClient {
    private static final HttpClient DEFAULT = new HttpClient();

    public static HttpClient getDefaultInstance() {
        return DEFAULT;
    }

    public HttpResponse requestSafely(String instanceId, HttpRequest request) {
        HttpResponse2 response = HttpAgent.getDefaultInstance().requestSafely(instanceId, request);
        return response == null ? null : new HttpResponse(response);
    }
}
