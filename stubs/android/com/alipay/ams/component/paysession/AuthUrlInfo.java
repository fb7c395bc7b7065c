// Stand-in for the payment SDK's absent core (not served): AuthUrlInfo, the session's wallet-authorisation urls.
package com.alipay.ams.component.paysession;

import org.json.JSONObject;

public class AuthUrlInfo {
    public final JSONObject json;

    public AuthUrlInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getAppId() {
        return json.optString("appId", null);
    }

    public String getAuthUrl() {
        return json.optString("authUrl", null);
    }

    public String getFallbackUrl() {
        return json.optString("fallbackUrl", null);
    }

    public String getRedirectUrl() {
        return json.optString("redirectUrl", null);
    }

    public String getGatewayUrl() {
        return json.optString("gatewayUrl", null);
    }
}
