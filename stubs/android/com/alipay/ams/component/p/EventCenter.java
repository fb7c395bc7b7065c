// Stand-in for the payment SDK's absent core (not served): EventCenter (the same event hub as the element processor uses it).
package com.alipay.ams.component.p;

public class EventCenter extends com.alipay.ams.component.eventcenter.EventCenter {
    public void addListener(String eventName, EventListener listener) {
        listeners.computeIfAbsent(eventName, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(listener);
    }

    @Override
    protected void notifyListener(Object listener, String eventName) {
        if (listener instanceof EventListener) {
            ((EventListener) listener).onEvent(eventName);
        } else {
            super.notifyListener(listener, eventName);
        }
    }
}
