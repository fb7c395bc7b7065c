// Stand-in for the payment SDK's absent core (not served): HeaderInterceptor, which sets the JSON content type when the caller gave none.
package com.alipay.ams.component.interceptor;

import com.alipay.ams.component.client.HttpClient;
import com.alipay.ams.component.http.HttpInterceptor;
import com.alipay.ams.component.http.HttpRequest;
import com.alipay.ams.component.http.HttpResponse2;

public class HeaderInterceptor implements HttpInterceptor {
    @Override
    public HttpResponse2 intercept(HttpClient.Chain chain) throws Exception {
        HttpRequest request = chain.request();
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.getHeaders().put("Content-Type", "application/json");
        }
        return chain.proceed(request);
    }
}
