// Stand-in for the payment SDK's absent core (not served): HttpResultParser, which reads a gateway answer's JSON body.
package com.alipay.ams.component.d0;

import com.alipay.ams.component.http.HttpResponse2;

import org.json.JSONObject;

public class HttpResultParser {
    public final HttpResponse2 response;
    private JSONObject json;

    public HttpResultParser(HttpResponse2 response) {
        this.response = response;
        if (response != null && response.getBody() != null) {
            try {
                json = new JSONObject(response.getBody());
            } catch (Exception e) {
                json = null;
            }
        }
    }

    public boolean isSuccess() {
        return response != null && response.isSuccess() && json != null;
    }

    public JSONObject getJsonResult() {
        return json;
    }
}
