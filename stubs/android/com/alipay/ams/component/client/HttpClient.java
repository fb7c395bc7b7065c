// Stand-in for the payment SDK's absent core (not served): HttpClient, which runs the interceptor chain and sends the request over OkHttp.
package com.alipay.ams.component.client;

import com.alipay.ams.component.http.HttpInterceptor;
import com.alipay.ams.component.http.HttpRequest;
import com.alipay.ams.component.http.HttpResponse2;
import com.alipay.ams.component.network.OkHttpHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    private final HttpDnsPolicy dnsPolicy;
    private final HttpCachePolicy cachePolicy;

    public HttpClient(HttpDnsPolicy dnsPolicy, HttpCachePolicy cachePolicy) {
        this.dnsPolicy = dnsPolicy;
        this.cachePolicy = cachePolicy;
    }

    public HttpResponse2 execute(HttpRequest request) throws Exception {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(request.getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(request.getTimeout(), TimeUnit.MILLISECONDS);
        OkHttpHelper.setCallTimeout(builder);
        Request.Builder rb = new Request.Builder().url(request.getUrl());
        String contentType = "application/json";
        for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
            if (h.getKey() != null && h.getValue() != null) {
                rb.header(h.getKey(), h.getValue());
                if ("Content-Type".equalsIgnoreCase(h.getKey())) {
                    contentType = h.getValue();
                }
            }
        }
        if ("GET".equalsIgnoreCase(request.getMethod())) {
            rb.get();
        } else {
            String body = request.getBody() == null ? "" : request.getBody();
            rb.method(request.getMethod().toUpperCase(), OkHttpHelper.createRequestBody(body, contentType));
        }
        try (Response response = builder.build().newCall(rb.build()).execute()) {
            Map<String, String> headers = new HashMap<>();
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            String body = response.body() == null ? null : response.body().string();
            return new HttpResponse2(response.code(), headers, body, response.message());
        }
    }

    public static class Chain {
        private final HttpRequest request;
        private final int index;
        private final List<HttpInterceptor> interceptors;
        private final HttpClient client;

        public Chain(HttpRequest request, int index, List<HttpInterceptor> interceptors, HttpClient client) {
            this.request = request;
            this.index = index;
            this.interceptors = interceptors;
            this.client = client;
        }

        public HttpRequest request() {
            return request;
        }

        public HttpResponse2 proceed(HttpRequest request) throws Exception {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(request, index + 1, interceptors, client));
            }
            HttpClient c = client != null ? client : new HttpClient(new HttpDnsPolicy(), null);
            return c.execute(request);
        }
    }
}
