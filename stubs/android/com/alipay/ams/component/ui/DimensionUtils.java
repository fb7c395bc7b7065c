// Stand-in for the payment SDK's absent core (not served): DimensionUtils, dp to pixels.
package com.alipay.ams.component.ui;

import android.content.Context;

public class DimensionUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
