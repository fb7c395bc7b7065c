// Stand-in for the payment SDK's absent core (not served): RetryInterceptor, which tries a failed connection once more.
package com.alipay.ams.component.interceptor;

import com.alipay.ams.component.client.HttpClient;
import com.alipay.ams.component.http.HttpInterceptor;
import com.alipay.ams.component.http.HttpResponse2;

import java.io.IOException;

public class RetryInterceptor implements HttpInterceptor {
    @Override
    public HttpResponse2 intercept(HttpClient.Chain chain) throws Exception {
        try {
            return chain.proceed(chain.request());
        } catch (IOException first) {
            return chain.proceed(chain.request());
        }
    }
}
