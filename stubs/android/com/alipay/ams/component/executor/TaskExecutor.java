// Stand-in for the payment SDK's absent core (not served): TaskExecutor (the same threads under another package).
package com.alipay.ams.component.executor;

public class TaskExecutor extends com.alipay.ams.component.task.TaskExecutor {
}
