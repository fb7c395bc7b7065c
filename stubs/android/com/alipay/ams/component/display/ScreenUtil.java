// Stand-in for the payment SDK's absent core (not served): ScreenUtil, the screen height in pixels.
package com.alipay.ams.component.display;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
