// Stand-in for the payment SDK's offline-resource container (not served): WebResourceConfig, a cached file's response data.
package com.iap.android.container.ams.resource.manifest.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WebResourceConfig implements Serializable {
    private final String mimeType;
    private final String contentEncoding;
    private final HashMap<String, String> headers;
    private final int statusCode;
    private final String reasonPhrase;

    public WebResourceConfig(String mimeType, String contentEncoding, Map<String, String> headers, int statusCode, String reasonPhrase) {
        this.mimeType = mimeType;
        this.contentEncoding = contentEncoding;
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }
}
