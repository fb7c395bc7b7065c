// Stand-in for the payment SDK's absent core (not served): HttpResultParser (the JSON-object reading under another package).
package com.alipay.ams.component.parser;

import com.alipay.ams.component.http.HttpResponse2;

import org.json.JSONObject;

public class HttpResultParser extends com.alipay.ams.component.d0.HttpResultParser {
    public HttpResultParser(HttpResponse2 response) {
        super(response);
    }

    public JSONObject getResult() {
        return getJsonResult();
    }
}
