/*
 * Keeps one event manager per bizType in a static registry. getInstance creates a manager on first
 * use, and destroy removes it and clears its handlers. Each manager maps an event type to a single
 * listener, and a second registration replaces the first. dispatchEvent returns false when no
 * listener is registered and otherwise returns the listener's own result.
 */
package com.alipay.ams.component.event;

import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class H5EventManager {
    /**
     * 用于标示该实例应用的一个场景，比如在一个单例中使用，那么就是singleton
     */
    public final String bizType;

    /**
     * 保存了所有业务的H5EventManager实例
     */
    public static Map<String, H5EventManager> instances = new HashMap<>();

    /**
     * 事件处理handler列表
     */
    public Map<String, BridgeEventListener> handlers = new HashMap<>();

    public static void destroy(String bizType) {
        H5EventManager manager = instances.remove(bizType);
        if (manager != null) {
            manager.clearHandlers();
        }
    }

    public void registerHandler(String eventType, BridgeEventListener listener) {
        this.handlers.put(eventType, listener);
    }

    public boolean dispatchEvent(String eventType, JSONObject hostRequest) {
        BridgeEventListener listener = this.handlers.get(eventType);
        if (listener != null) {
            return listener.handleEvent(bizType, eventType, hostRequest);
        }

        return false;
    }

    public void unregisterHandler(String eventType) {
        this.handlers.remove(eventType);
    }

    public void clearHandlers() {
        try {
            Iterator<Map.Entry<String, BridgeEventListener>> iterator = this.handlers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BridgeEventListener> entry = iterator.next();
                // The singleton manager's EVENT_WEB_MONITOR listener is never removed here; every
                // other entry is. Entries are removed through the iterator so the loop can delete
                // while walking the map.
                if (bizType.equals("singleton")
                        && "EVENT_WEB_MONITOR".equals(entry.getKey())) {
                    continue;
                }
                iterator.remove();
            }
        } catch (Exception e) {
            AlipayLog.w("H5EventManger", e);
        }
    }

    public H5EventManager(String bizType) {
        this.bizType = bizType;
    }

    public static H5EventManager getInstance(String bizType) {
        H5EventManager manager = instances.get(bizType);
        if (manager == null) {
            manager = new H5EventManager(bizType);
            instances.put(bizType, manager);
        }
        return manager;
    }

}
