// Stand-in for the payment SDK's absent core (not served): TaskExecutor (the same threads under another package).
package com.alipay.ams.component.a2;

public class TaskExecutor extends com.alipay.ams.component.task.TaskExecutor {
    public static void runOnMain(Runnable task) {
        runOnMainThread(task);
    }

    public static void runAsync(Runnable task) {
        runInBackground(task);
    }
}
