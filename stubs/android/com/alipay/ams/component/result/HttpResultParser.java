// Stand-in for the payment SDK's absent core (not served): HttpResultParser (the text reading under another package).
package com.alipay.ams.component.result;

import com.alipay.ams.component.http.HttpResponse2;

public class HttpResultParser extends com.alipay.ams.component.d0.HttpResultParser {
    public HttpResultParser(HttpResponse2 response) {
        super(response);
    }

    public String getResult() {
        return getJsonResult() == null ? null : getJsonResult().toString();
    }
}
