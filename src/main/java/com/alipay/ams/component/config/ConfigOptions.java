/*
 * Turns the string options of an AMSBaseConfiguration into typed values (booleans, longs, JSON,
 * device id) and derives a component time budget. markComponentStart records a start time as an
 * option. getRemainingTimeout later subtracts the elapsed time since that start from the clamped
 * component timeout. The four timing fields are public statics, so changing one affects every
 * caller in the process.
 */
package com.alipay.ams.component.config;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.util2.DeviceIdProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigOptions {

    /**
     * The four timing fields are milliseconds. The reserve is taken off every component timeout,
     * and the buffer is taken off again by getAdjustedRemainingTimeout.
     */
    public static int timeoutReserve = 200;
    public static int timeoutBuffer = 2000;
    public static int defaultTimeout = 15000;
    public static int minTimeout = 5000;

    public static boolean isAccelerateDisabled(final AMSBaseConfiguration config) {
        return getBooleanOption(config, "disableAccelerate");
    }

    public static boolean getBooleanOption(AMSBaseConfiguration config, String key) {
        // Case-insensitive: "TRUE" or "True" yields true. A null, missing or any other value
        // yields false.
        return "true".equalsIgnoreCase(config.getOption(key)) ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }

    public static long getLongOption(AMSBaseConfiguration config, String key, long defaultVal) {
        String optionStr = config.getOption(key);
        // A missing option returns the default without logging. A non-numeric value such as "15s"
        // makes Long.valueOf throw, which is logged before the default is returned.
        if (optionStr != null) {
            try {
                return Long.valueOf(optionStr);
            } catch (Exception e) {
                EventLogger.logException("ConfigurationOptionsUtils.optNumber", e);
            }
        }
        return defaultVal;
    }

    public static String getDeviceId(Context context, final AMSBaseConfiguration config) {
        // In prod the "deviceId" option is ignored. Elsewhere it overrides the provider unless it
        // is null or empty.
        if (isProdEnv(config)) {
            return DeviceIdProvider.getDeviceId(context);
        }
        String deviceId = config.getOption("deviceId");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdProvider.getDeviceId(context);
        }
        return deviceId;
    }

    public static boolean isCrashTrackDisabled(final AMSBaseConfiguration config) {
        // Unlike getBooleanOption, this match is case-sensitive, so "TRUE" leaves crash tracking
        // enabled.
        return TextUtils.equals(
                "true",
                config.getOption("disableCrashTrack"));
    }

    public static boolean isOkHttpDisabled(AMSBaseConfiguration config) {
        return getBooleanOption(config, "disableOkHttp");
    }

    public static boolean isSecurityFeatureDisabled(AMSBaseConfiguration config) {
        return getBooleanOption(config, "disableSecurityFeature");
    }

    public static String getCheckoutUrl(final AMSBaseConfiguration config) {
        return config.getOption("checkoutUrl");
    }

    public static long getComponentTimeout(final AMSBaseConfiguration config) {
        // Absent option: 15000 - 200 = 14800. "3000" is raised to 5000, giving 4800. "20000" gives
        // 19800.
        long timeout = getLongOption(config, "componentTimeout", defaultTimeout);
        if (timeout < minTimeout) {
            timeout = minTimeout;
        }
        return timeout - timeoutReserve;
    }

    public static String getH5Env(final AMSBaseConfiguration config) {
        return config.getOption("h5Env");
    }

    public static JSONObject getMerchantAppointParam(final AMSBaseConfiguration config) {
        String value = config.getOption("merchantAppointParam");
        if (TextUtils.isEmpty(value)) {
            // An empty option returns null, and so does unparsable JSON after it is logged, so
            // callers must null-check.
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            EventLogger.logException("MerchantConfig#getMerchantAppointParam", e);
        }
        return null;
    }

    public static int getAdjustedRemainingTimeout(final AMSBaseConfiguration config) {
        // With 9800 remaining this returns 7800. It goes negative once fewer than 2000 ms remain.
        return getRemainingTimeout(config) - timeoutBuffer;
    }

    public static String getProductId(final AMSBaseConfiguration config) {
        return config.getProductId();
    }

    /**
     * Timeout minus time since start, e.g. 14800 - 5000 elapsed = 9800. An overrun is
     * returned as negative: 14800 - 16000 gives -1200.
     */
    public static int getRemainingTimeout(final AMSBaseConfiguration config) {
        // If markComponentStart was never called, the start time defaults to now, so the elapsed
        // time is about 0 and the full component timeout comes back.
        long remainCompTimeout = getComponentTimeout(config) - (System.currentTimeMillis() - getComponentStartTime(config));
        int ret = (int) remainCompTimeout;
        EventLogger.logResult("MerchantConfig", "getRemainComponentTimeout:" + ret);
        return ret;
    }

    public static long getComponentStartTime(AMSBaseConfiguration config) {
        return getLongOption(config, "_componentStartTime", System.currentTimeMillis());
    }

    public static boolean isProdEnv(AMSBaseConfiguration config) {
        String h5Env = getH5Env(config);
        // A missing or empty h5Env counts as prod. Any value other than exactly "prod" is treated
        // as non-prod.
        return TextUtils.isEmpty(h5Env) || "prod".equals(h5Env);
    }

    public static boolean isLoadingShown(final AMSBaseConfiguration config) {
        String loadingKey = "showLoading";
        String option = config.getOption(loadingKey);
        // Loading is shown by default and is hidden only when the option equals "false", ignoring
        // case.
        return TextUtils.isEmpty(option) || !"false".equalsIgnoreCase(option);
    }

    public static void markComponentStart(AMSBaseConfiguration config) {
        // Must run before getRemainingTimeout for the elapsed time to be counted from this moment.
        config.setOption("_componentStartTime", System.currentTimeMillis());
    }
}
