// Stand-in for the analytics SDK under com.belvebex.analytics (a renamed Sensors Analytics Android SDK, not served):
// the switches for collecting Android ID and OAID; this stand-in collects neither, it keeps the switch.
package com.belvebex.analytics.android.sdk.util;

public final class SensorsDataUtils {
    private static boolean androidIdEnabled = true;
    private static boolean oaidEnabled = true;

    private SensorsDataUtils() {
    }

    public static void enableAndroidId(boolean enabled) {
        androidIdEnabled = enabled;
    }

    public static void enableOAID(boolean enabled) {
        oaidEnabled = enabled;
    }
}
