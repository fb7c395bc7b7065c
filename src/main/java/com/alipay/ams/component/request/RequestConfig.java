/*
 * Mutable holder for one gateway call's settings. RequestService reads the base URL, headers map
 * and operation type when sending, and its header step writes into this same headers map. All
 * fields are public; every field except headers starts at the Java default.
 */
package com.alipay.ams.component.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestConfig {
    public String baseUrl;
    public String env;
    public long timeout;
    /**
     * Starts as an empty map so callers can add headers at once; RequestService's header step
     * skips any config whose map is null.
     */
    public Map<String, String> headers = new HashMap<>();
    public boolean withCredentials;
    public String method;
    public String workspaceId;
    public String operationType;
    public boolean needEnvInfo;
    public boolean hostSign;
    public String appId;
    public boolean sandbox;
    public String deviceId;
    public String locale;
    public JSONObject envInfo;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getOperationType() {
        return this.operationType;
    }

    @Override
    public String toString() {
        return "RequestConfig{" +
                "env='" + env + '\'' +
                ", baseURL='" + baseUrl + '\'' +
                ", timeout=" + timeout +
                ", headers=" + headers +
                ", withCredentials=" + withCredentials +
                ", method='" + method + '\'' +
                ", workspaceId='" + workspaceId + '\'' +
                ", operationType='" + operationType + '\'' +
                ", needEnvInfo=" + needEnvInfo +
                ", hostSign=" + hostSign +
                ", appId='" + appId + '\'' +
                ", sandbox=" + sandbox +
                ", deviceId='" + deviceId + '\'' +
                ", locale='" + locale + '\'' +
                ", envInfo=" + envInfo +
                '}';
    }
}
