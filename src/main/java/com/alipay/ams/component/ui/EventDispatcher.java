/*
 * Process-wide broadcaster that forwards each event type and JSON payload to every registered
 * listener, in registration order.
 */
package com.alipay.ams.component.ui;

import java.util.LinkedList;

import org.json.JSONObject;

public class EventDispatcher {
    public interface EventListener {
        void onEvent(String eventType, JSONObject data);
    }
    public final LinkedList<EventListener> listeners = new LinkedList<>();
    public static volatile EventDispatcher instance;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads once it is assigned.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized(EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }


    public void dispatch(String eventType, JSONObject data) {
        for (EventListener listener : listeners) {
            listener.onEvent(eventType, data);
        }
    }
    /**
     * Duplicates are allowed, so a listener added twice receives each event twice; unregister
     * removes only one occurrence.
     */
    public void register(EventListener listener) {
        listeners.add(listener);
    }
    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }
}
