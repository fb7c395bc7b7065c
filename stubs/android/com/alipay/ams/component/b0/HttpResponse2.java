// Stand-in for the payment SDK's absent core (not served): HttpResponse2 (the same HTTP answer under another package).
package com.alipay.ams.component.b0;

import java.util.Map;

public class HttpResponse2 extends com.alipay.ams.component.http.HttpResponse2 {
    public HttpResponse2(int statusCode, Map<String, String> headers, String body) {
        super(statusCode, headers, body);
    }
}
