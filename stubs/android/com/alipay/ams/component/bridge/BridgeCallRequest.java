// Stand-in for the payment SDK's absent core (not served): BridgeCallRequest, gets the page's answer to a bridge call.
package com.alipay.ams.component.bridge;

import org.json.JSONObject;

public interface BridgeCallRequest {
    void onResult(boolean success, JSONObject jsonObject);
}
