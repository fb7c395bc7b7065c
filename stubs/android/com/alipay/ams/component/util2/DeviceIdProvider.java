// Stand-in for the payment SDK's absent core (not served): DeviceIdProvider, the device's Android id.
package com.alipay.ams.component.util2;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdProvider {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
