/*
 * Delivers a named JSON payload to a WebEngineCallback by wrapping the call in a Runnable handed
 * to TaskExecutor.execute; a null callback is ignored.
 */
package com.alipay.ams.component.util;

import com.alipay.ams.component.task.TaskExecutor;
import com.alipay.ams.component.webengine.WebEngineCallback;

public class CallbackUtil {
    public CallbackUtil() {
    }

    /**
     * name and json are captured as final and passed to onCallback unchanged.
     */
    public static void postCallback(final WebEngineCallback callback, final String name, final String json) {
        if (callback != null) {
            TaskExecutor.execute(new Runnable() {
                public void run() {
                    callback.onCallback(name, json);
                }
            });
        }

    }

}
