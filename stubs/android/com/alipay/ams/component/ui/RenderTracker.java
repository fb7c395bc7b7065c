// Stand-in for the payment SDK's absent core (not served): RenderTracker, which records when a component's view was rendered.
package com.alipay.ams.component.ui;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class RenderTracker {
    private static final RenderTracker INSTANCE = new RenderTracker();
    public long lastRenderTime;

    public static RenderTracker getInstance() {
        return INSTANCE;
    }

    public void onRendered(Object view) {
        lastRenderTime = System.currentTimeMillis();
        AlipayLog.d("RenderTracker", "rendered " + view);
    }
}
