// Stand-in for the payment SDK's web-view bridge kit (not served): R, the kit's resource ids. The kit's resources are not served; the ids are looked up by name
// in the app's resources (raw/h5_bridge, layout/alipay_transparent_h5_container_fragment), 0 while absent.
package com.alipay.plus.webview;

import android.content.Context;

import com.alipay.ams.component.util.AppContextHolder;

public final class R {
    static int id(String name, String type) {
        Context context = AppContextHolder.getAppContext();
        return context == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static final class raw {
        public static int h5_bridge = id("h5_bridge", "raw");
    }

    public static final class layout {
        public static int alipay_transparent_h5_container_fragment = id("alipay_transparent_h5_container_fragment", "layout");
    }
}
