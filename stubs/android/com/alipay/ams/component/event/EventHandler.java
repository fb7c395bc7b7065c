// Stand-in for the payment SDK's absent core (not served): EventHandler (the same handler base under another package, with its release hooks).
package com.alipay.ams.component.event;

public abstract class EventHandler extends com.alipay.ams.component.eventcenter.EventHandler {
    public void release() {
    }

    public void destroy() {
        release();
    }
}
