// Stand-in for the Sensors Analytics Android SDK (these two switches came with its 6.8.0; Maven Central has up
// to 6.6.1):
// the switches for collecting Android ID and OAID; this stand-in collects neither, it keeps the switch.
package com.sensorsdata.analytics.android.sdk.util;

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
