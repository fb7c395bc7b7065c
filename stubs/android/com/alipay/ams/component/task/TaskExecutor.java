// Stand-in for the payment SDK's absent core (not served): TaskExecutor, the SDK's main-thread handler and background pool.
package com.alipay.ams.component.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ams-task");
        t.setDaemon(true);
        return t;
    });

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        if (task != null) {
            MAIN.removeCallbacks(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static Future<?> runInBackground(Runnable task) {
        return POOL.submit(task);
    }

    public static Future<?> execute(Runnable task) {
        return runInBackground(task);
    }
}
