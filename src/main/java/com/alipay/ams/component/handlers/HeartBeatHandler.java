/*
 * Watches appHeartBeat events from the page and answers them. Each received beat restarts a 4000
 * ms timeout that, if it fires, logs an appHeartBeatTimeout behavior event. Each beat also
 * schedules an sdkHeartBeat reply 1000 ms later through the EventCenter. Both runnables are
 * created once and kept in fields, so destroy cancels the same instances that were posted.
 */
package com.alipay.ams.component.handlers;

import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.task.TaskExecutor;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class HeartBeatHandler extends EventHandler {
    public final EventCenter eventCenter;
    public String appId;
    /**
     * Stays null until the first heartbeat; destroy skips a null task.
     */
    public Runnable timeoutTask = null;
    public Runnable heartBeatTask = null;

    public HeartBeatHandler(String str) {
        this.appId = str;
        this.eventCenter = ServiceRegistry.getInstance(str).getService("EventCenter", EventCenter.class);
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public void destroy() {
        super.destroy();
        AlipayLog.d("CheckoutHeartBeatHandler", "destroy");
        Runnable runnable = this.timeoutTask;
        if (runnable != null) {
            TaskExecutor.cancel(runnable);
        }
        Runnable runnable2 = this.heartBeatTask;
        if (runnable2 != null) {
            TaskExecutor.cancel(runnable2);
        }
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public String getEventName() {
        return "appHeartBeat";
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public boolean handleEvent(EventData eventData) {
        AlipayLog.d("CheckoutHeartBeatHandler", "appHeartBeat received");
        if (this.timeoutTask == null) {
            this.timeoutTask = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    LogEvent.createInChannel(HeartBeatHandler.this.appId, "a3753.b101271.c388217.d512453").withEventAlias("sdk_error_appHeartBeatTimeout").logBehavior();
                }
            };
        }
        // Each received heartbeat restarts the timeout
        TaskExecutor.cancel(this.timeoutTask);
        // Example: beats at 0 ms and 3000 ms leave a single timeout pending, due at 7000 ms; if no
        // further beat arrives, the timeout is logged then.
        TaskExecutor.postDelayed(this.timeoutTask, 4000L);
        if (this.heartBeatTask == null) {
            this.heartBeatTask = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    AlipayLog.d("CheckoutHeartBeatHandler", "send sdkHeartBeat");
                    HeartBeatHandler.this.eventCenter.sendEventWithLevel("sdkHeartBeat", null, EventCenter.Level.DEBUG);
                }
            };
        }
        // Unlike the timeout, a pending reply is not cancelled before posting. The reply is sent
        // at DEBUG level with no data.
        TaskExecutor.postDelayed(this.heartBeatTask, 1000L);
        return true;
    }
}
