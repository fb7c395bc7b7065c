// Stand-in for the payment SDK's offline-resource container (not served): HttpResponse, one downloaded file.
package com.iap.android.container.ams.resource.http.model;

import java.util.Map;

public class HttpResponse {
    private final Integer statusCode;
    private final String reasonPhrase;
    private final Map<String, String> headers;
    private final byte[] data;

    public HttpResponse(Integer statusCode, String reasonPhrase, Map<String, String> headers, byte[] data) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.headers = headers;
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getData() {
        return data;
    }
}
