/*
 * Keeps one process-wide Context in a static field and extracts an Activity from a Context where
 * possible. setAppContext stores an Activity's Application rather than the Activity itself.
 */
package com.alipay.ams.component.util;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;

public class AppContextHolder {
    /**
     * Null until setAppContext is first called.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Unwraps only one level of MutableContextWrapper; other wrapper types or deeper nesting give
     * null.
     */
    public static final Activity getActivityFromContext(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof MutableContextWrapper) {
            Context wrapperBaseContext = ((MutableContextWrapper) context).getBaseContext();
            if (wrapperBaseContext instanceof Activity) {
                return (Activity) wrapperBaseContext;
            }
        }
        return null;
    }


    /**
     * Stores the context; an Activity is replaced by its Application.
     *
     * @param context context
     */
    public static void setAppContext(Context context) {
        if (context instanceof Activity) {
            appContext = ((Activity) context).getApplication();
        } else {
            appContext = context;
        }
    }

}
