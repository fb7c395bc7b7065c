/*
 * Static logging facade whose level methods (d, e, i, v, w) pass their tag, message and optional
 * throwable straight to the AlipayLog method of the same name, so callers never touch that API
 * directly. The two event methods build a LogEvent bound to the given instance id, attach the
 * caller's parameter map and emit it with logBehavior. Only the error variant sets a level.
 */
package com.alipay.ams.component.framework.adapter.exports;

import com.alipay.ams.component.log.LogEvent;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.Map;

public class AdapterLogger {
    public static void d(String tag, String object) {
        AlipayLog.d(tag, object);
    }

    public static void e(String tag, String object) {
        AlipayLog.e(tag, object);
    }

    public static void i(String tag, String object) {
        AlipayLog.i(tag, object);
    }


    public static void v(String tag, String object) {
        AlipayLog.v(tag, object);
    }

    public static void w(String tag, String object) {
        AlipayLog.w(tag, object);
    }

    public static void d(String tag, String object, Throwable tr) {
        AlipayLog.d(tag, object, tr);
    }

    public static void e(String tag, String object, Throwable tr) {
        AlipayLog.e(tag, object, tr);
    }

    public static void i(String tag, String object, Throwable tr) {
        AlipayLog.i(tag, object, tr);
    }


    public static void v(String tag, String object, Throwable tr) {
        AlipayLog.v(tag, object, tr);
    }

    public static void w(String tag, String object, Throwable tr) {
        AlipayLog.w(tag, object, tr);
    }

    public static void w(String tag, Throwable tr) {
        AlipayLog.w(tag, tr);
    }

    /**
     * Same chain as logEventWithInstanceId plus withLevel, so the emitted event carries the
     * AlipayLog.c_2.ERROR level instead of the default one.
     */
    public static void logErrorWithInstanceId(String eventId, String instanceId, Map<String, Object> params) {
        LogEvent.createInChannel(eventId, instanceId).withParams(params).withLevel(AlipayLog.c_2.ERROR)
                .logBehavior();
    }

    public static void logEventWithInstanceId(String eventId, String instanceId, Map<String, Object> params) {
        LogEvent.createInChannel(eventId, instanceId).withParams(params).
                logBehavior();
    }
}
