// Stand-in for the payment SDK's absent core (not served): ScreenUtil, the status bar height.
package com.alipay.ams.component.util;

import android.content.Context;

public class ScreenUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
