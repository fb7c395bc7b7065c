// Stand-in for the payment SDK's absent core (not served): MonitorUtils. A product is monitored when the remote config's monitor list names it.
package com.alipay.ams.component.webmonitor;

import com.alipay.ams.component.config.RemoteConfigManager;

import org.json.JSONArray;

public class MonitorUtils {
    private static boolean listed(JSONArray list, String product) {
        if (list == null || product == null) {
            return false;
        }
        for (int i = 0; i < list.length(); i++) {
            if (product.equals(list.optString(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEnabled(String product) {
        return listed(RemoteConfigManager.getInstance().getNetMonitorConfig(), product);
    }

    public static boolean isMonitorEnabled(String product) {
        return isEnabled(product);
    }

    public static boolean isProductEnabled(String product) {
        return isEnabled(product);
    }

    public static boolean isWebMonitorEnabled(String product) {
        return listed(RemoteConfigManager.getInstance().getWebMonitorConfig(), product);
    }
}
