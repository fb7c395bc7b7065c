// Stand-in for the payment SDK's absent core (not served): ThreadUtils (the same threads under another package).
package com.alipay.ams.component.thread;

public class ThreadUtils extends com.alipay.ams.component.task.TaskExecutor {
}
