/*
 * A mutable, chainable log record: channel, event name, string params, category and level.
 * Factories and constructors set the channel and name, and the channel falls back to "singleton"
 * when none is given. with* calls then mutate the same instance and return it. logBehavior or
 * logPerformance stamps the category and hands the event to LogDispatcher.
 */
package com.alipay.ams.component.log;

import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.Map;

public class LogEvent {
    public String channel;
    public String eventName;
    /**
     * The three-argument constructor replaces this map with the caller's map, so later withParam
     * calls write into that map and it must be non-null.
     */
    public Map<String, String> params = new HashMap<String, String>();
    /**
     * Overwritten by logBehavior or logPerformance at dispatch, so this default only shows if the
     * event is inspected before logging.
     */
    public LogCategory category = LogCategory.BEHAVIOR_LOG;
    public AlipayLog.Level level = AlipayLog.Level.INFO;

    public AlipayLog.Level getLevel() {
        return level;
    }

    public void setLevel(AlipayLog.Level level) {
        this.level = level;
    }

    public enum LogCategory {
        BEHAVIOR_LOG,
        PERFORMANCE_LOG,
        CRUCIAL_LOG,
    }

    public static LogEvent createWithParams(String eventName, Map<String, String> params) {
        return new LogEvent(eventName, params);
    }
    public static LogEvent create(String eventName) {
        return new LogEvent(eventName);
    }

    public static LogEvent createInChannelWithParams(String channel, String eventName, Map<String, String> params) {
        return new LogEvent(channel, eventName, params);
    }

    public static LogEvent createInChannel(String channel, String eventName) {
        return new LogEvent(channel, eventName);
    }

    public LogEvent(String channel, String eventName, Map<String, String> params) {
        this.channel = channel;
        this.eventName = eventName;
        this.params = params;
    }

    public LogEvent(String channel, String eventName) {
        this.channel = channel;
        this.eventName = eventName;
    }

    public LogEvent(String eventName, Map<String, String> params) {
        // Both single-channel constructors route to "singleton".
        this("singleton", eventName, params);
    }

    public LogEvent(String eventName) {
        this("singleton", eventName);
    }

    /**
     * A null value deletes the key. Any other value is stored as its String.valueOf form, so 42
     * becomes "42".
     */
    public LogEvent withParam(String key, Object value) {
        if (value == null) {
            params.remove(key);
            return this;
        }
        params.put(key, String.valueOf(value));
        return this;
    }

    public LogEvent withParams(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> item : params.entrySet()) {
                // Unlike withParam, null values are stored as the text "null" here, because
                // String.valueOf(Object) maps null to "null".
                this.params.put(item.getKey(), String.valueOf(item.getValue()));
            }
        }
        return this;
    }

    /**
     * 使用此方法可以构造自定义的行为日志
     */
    public LogEvent withEventAlias(String alias) {
        // The alias is just another param under "eventAlias", so passing null removes it.
        return withParam("eventAlias", alias);
    }

    public LogEvent withLevel(AlipayLog.Level level) {
        this.level = level;
        return this;
    }

    /**
     * The category is set right before dispatch, so if both log methods are called, the event is
     * dispatched twice with different categories.
     */
    public void logPerformance() {
        this.category = LogCategory.PERFORMANCE_LOG;
        LogDispatcher.dispatch(this);
    }
    public void logBehavior() {
        this.category = LogCategory.BEHAVIOR_LOG;
        LogDispatcher.dispatch(this);
    }

    @Override
    public String toString() {
        // Channel, level and category are left out of this text.
        return "LogEvent{" +
                "eventName='" + eventName + '\'' +
                ", params=" + params +
                '}';
    }

    public static LogEvent create(String channel, String eventName) {
        // The same as createInChannel. The one-argument create overload instead uses the
        // "singleton" channel.
        return createInChannel(channel, eventName);
    }
}
