// Stand-in for the payment SDK's absent core (not served): CommonUtils, screen measures.
package com.alipay.ams.component.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class CommonUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        return (int) (getScreenWidth(context) / getDensity(context));
    }

    public static int getScreenHeightDp(Context context) {
        return (int) (getScreenHeight(context) / getDensity(context));
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
