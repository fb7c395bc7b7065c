// Stand-in for the payment SDK's absent core (not served): HttpInterceptor, a link of the HTTP chain.
package com.alipay.ams.component.http;

import com.alipay.ams.component.client.HttpClient;

public interface HttpInterceptor {
    HttpResponse2 intercept(HttpClient.Chain chain) throws Exception;
}
