/*
 * Builds a gateway host string. getRequestHost picks an encoded host by environment and package
 * name, decodes both that host and the shared hostModel template through CryptoUtils, logs both,
 * and formats the decoded host into the template.
 */
package com.alipay.ams.component.network;

import android.text.TextUtils;

import com.alipay.ams.component.util2.CryptoUtils;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class GatewayUtils {

    /**
     * Encoded format template shared by every call and decrypted again each time; String.format
     * puts the decoded host into its first format specifier.
     */
    public static String hostModel = "";

    public static String getRequestHost(String env, String packageName) {
        String requestHost = "";
        // A null package name becomes empty, so the equals checks below cannot throw.
        packageName = TextUtils.isEmpty(packageName) ? "" : packageName;
        if ("".equals(env)) {
            if (packageName.equals("")) {
                requestHost = "";
            } else if (packageName.equals("")) {
                requestHost = "";
            } else {
                requestHost = "";
            }
        } else if ("prod".equals(env)) {
            if (packageName.equals("")) {
                requestHost = "";
            } else if (packageName.equals("")) {
                requestHost = "";
            } else {
                requestHost = "";
            }
        }
        String decryptStr = CryptoUtils.decrypt(requestHost);
        String model = CryptoUtils.decrypt(hostModel);
        AlipayLog.v("GatewayUtils", "--- requestHost decryptStr: " + decryptStr + " model: " + model);
        return String.format(model, decryptStr);
    }
}
