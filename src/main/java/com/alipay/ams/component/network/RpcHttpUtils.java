/*
 * Helpers for gateway RPC calls built on HttpRequest and HttpResponse2. They read the operation
 * type header, decide failure from the result status, read the trace id, summarize which risk
 * fields the request body carries, and stamp common headers onto an outgoing request. Response
 * lookups go through getHeaderValue, which tries one header name and then a fallback.
 */
package com.alipay.ams.component.network;

import android.text.TextUtils;

import com.alipay.ams.component.http.HttpRequest;
import com.alipay.ams.component.http.HttpResponse2;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RpcHttpUtils {

    /**
     * 获取当前HTTP请求的 Operation-Type
     **/
    public static String getOperationType(HttpRequest request) {
        // Returns "" rather than null when the header is absent; the cast assumes the stored
        // header value is a String.
        if (request.getHeaders().containsKey("Operation-Type")) {
            return (String) request.getHeaders().get("Operation-Type");
        }
        return "";
    }

    // 判断返回的状态是不是失败
    public static boolean hasFailedStatus(HttpResponse2 response) {
        String status = getHeaderValue(response, "Result-Status", "result-status");
        if (TextUtils.isEmpty(status)) { // 如果网关没有返回状态，那么返回false
            return false;
        }
        // Any non-empty status other than "1000" counts as failure. For example, "2000" gives
        // true, "1000" gives false, and a missing status gives false.
        return !"1000".equals(status);
    }

    public static String getTraceId(HttpResponse2 response) {
        return getHeaderValue(response, "", "mgw-traceid");
    }

    public static String getHeaderValue(HttpResponse2 response,
                                        String headerName1, String headerName2) {
        String result = response.getHeader(headerName1);
        // TextUtils.isEmpty treats null and "" alike, so a header that is present but empty also
        // falls through to the second name.
        if (TextUtils.isEmpty(result)) {
            result = response.getHeader(headerName2);
        }
        return result;
    }

    // 获取风控相关的信息: Securitycode / gaid / deviceId
    public static HashMap<String, String> getRiskInfoDigest(HttpRequest request) {
        HashMap<String, String> result = new HashMap<>();
        try {
            String securityCode, gaid, deviceId;
            // The body must be a JSON array whose first element holds an envInfo object; otherwise
            // the error is logged. The three keys are put only after parsing succeeds, so the map
            // holds either all three keys or none.
            JSONArray array = new JSONArray(request.getBody());
            JSONObject env = array.getJSONObject(0).getJSONObject("envInfo");
            securityCode = env.optString("securityCode");
            gaid = env.optString("gaid");
            deviceId = env.optString("deviceId");
            result.put("hasGaid", TextUtils.isEmpty(gaid) ? "" : "");
            result.put("hasSecurityCode", TextUtils.isEmpty(securityCode) ? "" : "");
            result.put("hasToken", TextUtils.isEmpty(deviceId) ? "" : "");
        } catch (Exception e) {
            AlipayLog.e("RpcHttpUtils", "getRiskInfoMonitorDigest", e);
        }
        return result;
    }

    /**
     * 增加公共的Header
     *
     * @param headers      http 请求的 headers
     * @param env          环境
     * @param packageName  非生产环境时作为 sofa-group-name
     */
    public static void addCommonHeaders(Map<String, String> headers, String env,
                                        String packageName) {
        // A null map makes the whole call a no-op; otherwise put overwrites any existing value
        // under these keys.
        if (headers == null) {
            return;
        }
        headers.put("appId", "ANTOM_PAYMENT_WEB");
        headers.put("workspaceid", "".equals(env) ? "" : "default");
        // The key is lowercased here, giving x-cors-antom_payment_web-default.
        headers.put("x-cors-" + "ANTOM_PAYMENT_WEB".toLowerCase() + "-default", "1");
        // Outside the two environments checked here, one of which is prod, packageName is sent as
        // sofa-group-name.
        if (!("".equals(env) || "prod".equals(env))) {
            headers.put("sofa-group-name", packageName);
        }
        headers.put("", "");
        headers.put("needEnvInfo", "true");
        headers.put("version", "2.0");
    }
}
