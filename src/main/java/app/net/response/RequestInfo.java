/*
 * Holds the identifiers, status code and headers of one response, with plain getters and two
 * deprecated setters that can be chained.
 */
package app.net.response;

import java.util.Map;

public class RequestInfo {

    public String requestId;
    public String id2;
    public int statusCode;
    /**
     * The field is a raw Map, so getHeader returns it as Map<String, String> without checking its
     * entries.
     */
    public Map header;

    @Deprecated
    public RequestInfo(String requestId, Map<String, String> header) {
        this.requestId = requestId;
        this.header = header;
    }
    public RequestInfo(String requestId, String id2, int statusCode, Map<String, String> header) {
        this.requestId = requestId;
        this.id2 = id2;
        this.statusCode = statusCode;
        this.header = header;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public String getId2() {
        return id2;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }
    @Deprecated
    public RequestInfo setHeader(Map<String, String> header) {
        this.header = header;
        // Returning this lets calls be chained, as in info.setHeader(h).setRequestId(id).
        return this;
    }

    @Deprecated
    public RequestInfo setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null field prints as null.
        return "RequestInfo{" +
                "requestId='" + requestId + '\'' +
                ", id2='" + id2 + '\'' +
                ", statusCode=" + statusCode +
                ", header=" + header +
                '}';
    }
}
