/*
 * Carries the security SDK parameters of a session, built either from the securityConfig JSON or
 * from three explicit strings. The JSON constructor fills fields via optString, so missing keys
 * become empty strings, while a null object leaves them null. The string constructor sets
 * workSpaceId and appId to empty strings and leaves securityJson null. gateway can be replaced
 * later through setGateway.
 */
package com.alipay.ams.component.paysession;

import com.alipay.ams.component.util2.NumberUtils;

import org.json.JSONObject;

public class SecurityConfig {

    public JSONObject securityJson;

    public String appName;

    public String bizToken;

    public String gateway;

    public String workSpaceId;

    public String appId;

    @Override
    public String toString() {
        // Includes the raw JSON when present, otherwise just the label.
        return securityJson != null ? "SecurityParamBean : " + securityJson : "SecurityParamBean";
    }

    public SecurityConfig(JSONObject jo) {
        securityJson = jo;
        if (securityJson != null) {
            appName = securityJson.optString("appName");
            bizToken = securityJson.optString("bizToken");
            gateway = securityJson.optString("gateway");
            workSpaceId = securityJson.optString("workSpaceId");
            appId = securityJson.optString("appId");
            securityJson.optString("h5gateway");
            NumberUtils.parseLong(securityJson.optString("tokenCollectTime", "0"));
            NumberUtils.parseLong(securityJson.optString("dataPollingInterval", "0"));
        }
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * securityJson stays null here, so getSecurityJson returns null and toString prints only the
     * label.
     */
    public SecurityConfig(String appName, String bizToken, String gateway) {
        this.appName = appName;
        this.bizToken = bizToken;
        this.gateway = gateway;
        this.workSpaceId = "";
        this.appId = "";
    }

    public String getAppName() {
        return appName;
    }

    public String getBizToken() {
        return bizToken;
    }

    public String getGateway() {
        return gateway;
    }

    public String getWorkSpaceId() {
        return workSpaceId;
    }

    public JSONObject getSecurityJson() {
        return securityJson;
    }
}
