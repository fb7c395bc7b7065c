// Stand-in for the payment SDK's absent core (not served): EventCenter (the same event hub as the handlers use it).
package com.alipay.ams.component.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EventCenter extends com.alipay.ams.component.eventcenter.EventCenter {
    public enum Level {
        DEBUG, INFO, WARN, ERROR
    }

    private final Set<String> consumed = ConcurrentHashMap.newKeySet();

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

    public void post(String eventName, String data) {
        sendEvent(eventName, data);
    }

    public void dispatch(String eventName, String data) {
        sendEvent(eventName, data);
    }

    public void sendEventWithLevel(String eventName, String data, Level level) {
        sendEvent(eventName, data);
    }

    /** The first caller for an event name wins; later ones get false until it is released. */
    public boolean consume(String eventName) {
        return consumed.add(eventName);
    }

    public void release(String eventName) {
        consumed.remove(eventName);
    }

    public boolean isAllowed(String eventName) {
        return !consumed.contains(eventName);
    }

    public List<EventHandler> getHandlers(String eventName) {
        List<EventHandler> out = new ArrayList<>();
        for (com.alipay.ams.component.eventcenter.EventHandler h : handlersOf(eventName)) {
            if (h instanceof EventHandler) {
                out.add((EventHandler) h);
            }
        }
        return out;
    }
}
