/*
 * Parses the session's extendInfo object into feature switches, the Android version map, SDK
 * upgrade info and checkout info, and keeps the raw object for the sandbox lookup. Some switches
 * default to true when their key is missing, such as monitorDataReport and needQueryRender, while
 * others default to false. With a null object, fields keep their Java defaults, so
 * monitorDataReport stays true from its initializer but needQueryRender is false.
 * getH5VersionBySdkVersion looks up the Android map by exact SDK version.
 */
package com.alipay.ams.component.paysession;

import com.alipay.ams.component.log.EventLogger;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExtendInfo {

    public JSONObject extendJson;

    public JSONObject androidVersionMap;

    public JSONObject sdkUpgradeInfo;

    /**
     * Initialized to true so it stays true even when the constructor receives a null object.
     */
    public boolean monitorDataReport = true;

    public boolean disableOkHttp;

    public boolean enableEasypayApiOptimize;

    public boolean enableVaultingApiOptimize;

    public JSONArray checkoutInfo;

    public boolean needQueryRender;


    public JSONArray getCheckoutInfo() {
        return checkoutInfo;
    }

    /**
     * Scans the keys for an exact match and returns that entry's inner string. It returns "" when
     * there is no map, no match or a null sdkVersion, or after a logged JSONException if the entry
     * is not an object. For example, a key "1.2.0" matches sdkVersion "1.2.0" but not "1.2".
     */
    public String getH5VersionBySdkVersion(String tag, String sdkVersion) {
        try {
            if (androidVersionMap != null) {
                Iterator<String> keys = androidVersionMap.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (sdkVersion != null && sdkVersion.equals(key)) {
                        return androidVersionMap.getJSONObject(key).optString("targetWebVerison");
                    }
                }
            }
        } catch (JSONException e) {
            EventLogger.logErrorWithException(tag, "getH5VersionBySdkVersion error", e);
        }
        return "";
    }

    public ExtendInfo(JSONObject jo) {
        this.extendJson = jo;
        if (extendJson != null) {
            JSONObject versionMap = extendJson.optJSONObject("versionMap");
            if (versionMap != null) {
                // Only the "Android" branch of versionMap is kept; androidVersionMap stays null
                // without it.
                androidVersionMap = versionMap.optJSONObject("Android");
            }
            sdkUpgradeInfo = extendJson.optJSONObject("sdkUpgradeInfo");
            extendJson.optBoolean("isBizDataReport",true);
            monitorDataReport = extendJson.optBoolean("isMonitorDataReport",true);
            extendJson.optBoolean("isShowConsoleLog",true);
            extendJson.optInt("consoleLogLevel");
            extendJson.optInt("dialogTimeout");
            extendJson.optBoolean("isDismissDialog",false);
            extendJson.optBoolean("cardTokenPay",true);
            disableOkHttp = extendJson.optBoolean("disableOkHttp", false);
            enableEasypayApiOptimize = extendJson.optBoolean("enableEasypayApiOptimize", false);
            enableVaultingApiOptimize = extendJson.optBoolean("enableVaultingApiOptimize", false);
            checkoutInfo = extendJson.optJSONArray("checkoutInfo");
            // A missing key yields true here, but a null extendInfo object leaves the field false.
            needQueryRender = extendJson.optBoolean("needQueryRender", true);
        }
    }

    public JSONObject getSdkUpgradeInfo() {
        return sdkUpgradeInfo;
    }

    public boolean getDisableOkHttp() {
        return disableOkHttp;
    }

    public boolean getEnableEasypayApiOptimize() { return enableEasypayApiOptimize; }

    public boolean getEnableVaultingApiOptimize() {
        return enableVaultingApiOptimize;
    }

    public boolean getMonitorDataReport() {
        return monitorDataReport;
    }

    public boolean getNeedQueryRender() {
        return needQueryRender;
    }

    /**
     * Read from the raw object at call time; false when the object is null or the key is missing.
     */
    public boolean isSandbox() {
        return extendJson != null && extendJson.optBoolean("sandbox");
    }
}
