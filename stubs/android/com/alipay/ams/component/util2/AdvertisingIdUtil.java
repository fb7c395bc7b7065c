// Stand-in for the payment SDK's absent core (not served): AdvertisingIdUtil. Google Play services are not on this host, so there is no advertising id (null).
package com.alipay.ams.component.util2;

import android.content.Context;

public class AdvertisingIdUtil {
    public static String getGoogleAdId(String instanceId, Context context) {
        return null;
    }
}
