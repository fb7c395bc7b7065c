/*
 * Keeps one HTTP agent per product name and sends requests through an interceptor chain that ends
 * in its HttpClient. getInstance creates each agent lazily. setSandbox must run before execute,
 * because it is what creates the client. request and requestSafely turn any exception into a null
 * response, while execute lets exceptions propagate.
 */
package com.alipay.ams.component.network2;

import com.alipay.ams.component.client.HttpCachePolicy;
import com.alipay.ams.component.client.HttpClient;
import com.alipay.ams.component.client.HttpDnsPolicy;
import com.alipay.ams.component.http.HttpInterceptor;
import com.alipay.ams.component.http.HttpRequest;
import com.alipay.ams.component.http.HttpResponse2;
import com.alipay.ams.component.log.EventLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class HttpAgent {

    public HttpClient client;

    public List<HttpInterceptor> interceptors = new ArrayList<>();

    /**
     * Null until setSandbox first runs, which makes the first call always build a client.
     */
    public Boolean sandbox = null;

    public static final ConcurrentHashMap<String, HttpAgent> instances = new ConcurrentHashMap<>();

    /**
     * The product name is only used as the map key in getInstance; the constructor stores nothing.
     */
    public HttpAgent(String product) {
    }

    /**
     * 获取数据来源方实例
     */
    public synchronized static HttpAgent getInstance(String product) {
        if (instances.get(product) == null) {
            synchronized (HttpAgent.class) {
                if (instances.get(product) == null) {
                    instances.put(product, new HttpAgent(product));
                }
            }
        }
        return instances.get(product);
    }

    public synchronized static HttpAgent getDefaultInstance() {
        return getInstance("Default");
    }

    /**
     * 网络请求
     */
    public HttpResponse2 request(HttpRequest request) {
        return requestSafely("singleton", request);
    }

    /**
     * 刷新 client
     */
    public void setSandbox(boolean sandbox) {
        // A new client is built only on the first call, when no client exists, or when the flag
        // changes; passing the same value again keeps the current client. The sandbox client is
        // given no cache policy.
        if (this.sandbox == null || client == null || sandbox != this.sandbox) {
            if (sandbox) {
                client = new HttpClient(new HttpDnsPolicy(), null);
            } else {
                client = new HttpClient(new HttpDnsPolicy(), new HttpCachePolicy());
            }
            this.sandbox = sandbox;
        }
    }

    public HttpClient getClient() {
        return client;
    }

    public void clearInterceptors() {
        interceptors.clear();
    }

    public void addInterceptor(HttpInterceptor interceptor) {
        this.interceptors.add(interceptor);
    }

    /**
     * 网络请求，异常时返回 null
     */
    public HttpResponse2 requestSafely(String viewId, HttpRequest request) {
        try {
            request.setViewId(viewId);
            return execute(request);
        } catch (Exception e) {
            EventLogger.logErrorWithException(viewId,"HttpAgent.request#exception", e);
        }
        return null;
    }

    public final HttpResponse2 execute(HttpRequest request) throws Exception {
        // The chain starts at interceptor index 0 with this agent's interceptors and client.
        HttpClient.Chain chain = new HttpClient.Chain(request, 0, interceptors, client);
        return chain.proceed(request);
    }

}
