/*
 * Builds the double-fa page URL and answers one question about a session's payment method. Each
 * later source of the base address overrides the earlier one: the environment default from
 * getBaseUrl, then the checkout info in the session's extend info, then a non-empty
 * "__doubleFaUrl__" option. The given map is then appended as a URL-encoded query string.
 */
package com.alipay.ams.component.url;

import android.text.TextUtils;

import com.alipay.ams.component.resource.ResourceConstants;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.util2.UrlBuilder;
import com.alipay.ams.component.util2.VersionUtils;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class DoubleFaUrl {

    /**
     * 获取doublefa的地址
     */
    public static String buildDoubleFaUrl(AMSBaseConfiguration configuration, HashMap<String, String> map, PaymentSessionResponse paymentSessionResponse) {
        // paymentSessionResponse must be non-null, because it is dereferenced with no check.
        String url = getBaseUrl(configuration);

        // prefer the checkout address delivered with the payment session
        if (paymentSessionResponse.getExtendInfo() != null && paymentSessionResponse.getExtendInfo().getCheckoutInfo() != null) {
            try {
                String csKey = paymentSessionResponse.getResponseData().getClientId();
                url = UrlBuilder.buildUrl(paymentSessionResponse.getExtendInfo().getCheckoutInfo(), csKey);
            } catch (Exception e) {
                // On failure the URL chosen so far, the environment base URL, is kept.
                AlipayLog.w("getDoubleFAUrl failed", e.getMessage());
            }
        }
        String doubleFa = configuration.getOption("__doubleFaUrl__");
        if (!TextUtils.isEmpty(doubleFa)) {
            url = doubleFa;
        }

        StringBuilder params = new StringBuilder();
        try {
            // HashMap has no fixed iteration order, so parameter order can vary. Example: {"a":"x
            // y","b":""} yields "a=x+y&b=" in some order. An empty map leaves the URL ending in
            // "?".
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (params.length() != 0) {
                    params.append("&");
                }
                params.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=");
                if (!TextUtils.isEmpty(entry.getValue())) {
                    params.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this rethrow is not expected in practice.
            throw new RuntimeException(e);
        }
        return url + "?" + params.toString();
    }

    public static String getBaseUrl(AMSBaseConfiguration c) {
        String env = c.getOption("h5Env");
        String baseUrl = ResourceConstants.elementPath;
        String fileName = "/index.html";
        // Mapping null to "" is needed because switching on a null String throws
        // NullPointerException. Example: env "pre" gives hostName +
        // "/easysafepay/<version>/pages/double-fa/index.html". "dev" uses serverPath with
        // "/index-<version>.html", and any other value uses elementPath.
        switch (env == null ? "" : env) {
            case "dev":
                baseUrl = ResourceConstants.serverPath;
                fileName = String.format("/index-%s.html", VersionUtils.defaultValue);
                break;
            case "pre":
                baseUrl = ResourceConstants.hostName;
                break;
        }
        return baseUrl + String.format("/easysafepay/%s/pages/double-fa", VersionUtils.defaultValue) + fileName;
    }

    public static boolean isBankTransferQuickPay(PaymentSessionResponse response) {
        // Expects the response, its metadata and its payment method info view to be non-null.
        // Requires type "BANKTRANSFER_QUICKPAY", EASY_PAY version "2.0" and category "APM".
        return "BANKTRANSFER_QUICKPAY".equals(response.getResponseData().getPaymentMethodInfoView().getType())
                && response.isEasyPayV2()
                && "APM".equals(response.getResponseData().getSessionConfig().getPaymentMethodCategoryType());
    }
}
