// Stand-in for the payment SDK's absent core (not served): SystemUiUtil: a popup fits itself to the system bars in landscape.
package com.alipay.ams.component.util2;

import android.content.Context;

public class SystemUiUtil {
    public static boolean shouldAutoFit(Context context) {
        return CommonUtils.isLandscape(context);
    }
}
