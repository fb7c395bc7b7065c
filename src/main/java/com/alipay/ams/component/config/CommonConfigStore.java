/*
 * Reads and writes per-merchant strings in the "AMS_COMMON_CONFIG" preference file. Each key is a
 * fixed prefix plus the merchant id, so merchant "m1" stores its web URL under "web_url_m1" and
 * its version under "LATEST_VERSION_m1".
 */
package com.alipay.ams.component.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.ams.component.util.SharedPrefsStorage;

public class CommonConfigStore {

    public static SharedPreferences getPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. This opens the same file name that the
        // SharedPrefsStorage accessors below use.
        return context.getSharedPreferences("AMS_COMMON_CONFIG", 0);
    }

    public static void saveWebUrl(Context context, String merchantId, String value) {
        SharedPrefsStorage.getInstanceByName(context,"AMS_COMMON_CONFIG").putString2("web_url_" + merchantId, value);
    }

    public static String getLatestVersion(Context context, String merchantId) {
        return SharedPrefsStorage.getInstanceByName(context,"AMS_COMMON_CONFIG").getString("LATEST_VERSION_" + merchantId);
    }

    public static String getWebUrl(Context context, String merchantId) {
        return SharedPrefsStorage.getInstanceByName(context,"AMS_COMMON_CONFIG").getString("web_url_" + merchantId);
    }

    public static void saveLatestVersion(Context context, String merchantId, String value) {
        SharedPrefsStorage.getInstanceByName(context,"AMS_COMMON_CONFIG").putString2("LATEST_VERSION_" + merchantId, value);
    }
}
