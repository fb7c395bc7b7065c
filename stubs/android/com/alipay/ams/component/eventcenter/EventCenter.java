// Stand-in for the payment SDK's absent core (not served): EventCenter, one instance's event hub: handlers, listeners and the events sent to the web page.
package com.alipay.ams.component.eventcenter;

import com.alipay.ams.component.event.EventData;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventCenter {
    protected final Map<String, List<EventHandler>> handlers = new ConcurrentHashMap<>();
    protected final Map<String, List<Object>> listeners = new ConcurrentHashMap<>();

    public void register(EventHandler handler) {
        handlers.computeIfAbsent(handler.getEventName(), k -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public void addListener(String eventName, EventListener listener) {
        listeners.computeIfAbsent(eventName, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Sends an event towards the web page; the stand-in has no page, so it reaches the local handlers and listeners. */
    public void sendEvent(String eventName, String data) {
        AlipayLog.d("EventCenter", "event " + eventName + ": " + data);
        JSONObject json = null;
        try {
            json = data == null ? null : new JSONObject(data);
        } catch (Exception ignored) {
        }
        List<EventHandler> list = handlers.get(eventName);
        if (list != null) {
            for (EventHandler h : list) {
                h.handleEvent(new EventData(json, com.alipay.ams.component.event.EventCenter.Level.INFO));
            }
        }
        List<Object> ls = listeners.get(eventName);
        if (ls != null) {
            for (Object l : ls) {
                notifyListener(l, eventName);
            }
        }
    }

    protected void notifyListener(Object listener, String eventName) {
        if (listener instanceof EventListener) {
            ((EventListener) listener).onEvent(eventName);
        }
    }

    protected List<EventHandler> handlersOf(String eventName) {
        List<EventHandler> list = handlers.get(eventName);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
