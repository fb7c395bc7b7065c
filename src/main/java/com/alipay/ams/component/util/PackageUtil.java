/*
 * Reads the versionName of an installed package through PackageManager, defaulting to the calling
 * app's own package.
 */
package com.alipay.ams.component.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtil {


    /**
     * @param context context
     */
    public static String getAppVersionName(Context context) {
        // context must be non-null, since its package name is read directly.
        return getVersionName(context, context.getPackageName());
    }

    /**
     * @param context context
     * @param packageName package name
     */
    public static String getVersionName(Context context, String packageName) {
        // Returns "" for an empty package name or an unknown package, null when PackageManager
        // returns no info, and otherwise the versionName, which may itself be null.
        String versionName = "";
        if (TextUtils.isEmpty(packageName)) {
            return versionName;
        }
        PackageInfo pi;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(packageName, 0);
            if (pi == null) {
                return null;
            }
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
