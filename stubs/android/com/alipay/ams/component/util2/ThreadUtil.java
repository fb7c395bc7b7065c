// Stand-in for the payment SDK's absent core (not served): ThreadUtil, only the members the given files call.
package com.alipay.ams.component.util2;

import android.os.Looper;

public class ThreadUtil {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
