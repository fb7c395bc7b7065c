/*
 * Colors the status bar area of an activity, using a colored overlay view on API 35 and above and
 * the window's status bar color on older versions.
 */
package com.alipay.ams.component.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.ams.component.util.ScreenUtil;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 35) {
            try {
                // Adds a full-width view as tall as the status bar directly to the decor view;
                // each call adds another view, and any failure is logged without rethrowing.
                ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
                View statusBarView = new View(activity);
                int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBarView.setLayoutParams(params);
                statusBarView.setBackgroundColor(color);

                contentView.addView(statusBarView);
            } catch (Exception e) {
                AlipayLog.w("setStatusBarColor", e);
            }
        } else {
            Window window = activity.getWindow();
            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
