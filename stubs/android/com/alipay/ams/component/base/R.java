// Stand-in for the payment SDK's absent core (not served): R, the SDK's resource ids. The SDK's resources are not served; the id is looked up by name in the
// app's resources (drawable/alipay_bg_dropin), 0 while absent.
package com.alipay.ams.component.base;

import android.content.Context;

import com.alipay.ams.component.util.AppContextHolder;

public final class R {
    public static final class drawable {
        public static int alipay_bg_dropin = id("alipay_bg_dropin");

        static int id(String name) {
            Context context = AppContextHolder.getAppContext();
            return context == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
    }
}
