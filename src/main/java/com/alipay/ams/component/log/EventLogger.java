/*
 * Static shortcuts that build a LogEvent, tag it, and dispatch it as a behavior log. Result
 * methods use one fixed event name with alias "event_important_log" and keep the INFO level. Error
 * methods use another fixed event name with alias "event_important_error" and set level ERROR.
 * Each method fills "errorName" plus a message key. Methods without a channel argument write to
 * the "default" channel.
 */
package com.alipay.ams.component.log;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class EventLogger {

    /**
     * The level stays at the LogEvent default of INFO, because only the error helpers change it.
     */
    public static void logResult(String errorName, String resultMessage) {
        LogEvent.createInChannel("default", "a3753.b101271.c388193.d512370")
                .withEventAlias("event_important_log")
                .withParam("errorName", errorName)
                .withParam("resultMessage", resultMessage)
                .logBehavior();
    }

    /**
     * Params travel as one opaque string under "params". A null value, like any null passed here,
     * makes withParam drop the key instead of storing "null".
     */
    public static void logResultWithParams(String errorName, String resultMessage, String params) {
        LogEvent.createInChannel("default", "a3753.b101271.c388193.d512370")
                .withEventAlias("event_important_log")
                .withParam("errorName", errorName)
                .withParam("resultMessage", resultMessage)
                .withParam("params", params)
                .logBehavior();
    }


    public static void logResultWithParamsIn(String channel, String errorName, String resultMessage, String params) {
        LogEvent.createInChannel(channel, "a3753.b101271.c388193.d512370")
                .withEventAlias("event_important_log")
                .withParam("errorName", errorName)
                .withParam("resultMessage", resultMessage)
                .withParam("params", params)
                .logBehavior();
    }

    /**
     * Uses setLevel in place of the chained withLevel, but the event it produces matches
     * logErrorIn("default", ...).
     */
    public static void logError(String errorName, String errorMessage) {
        LogEvent event = LogEvent.createInChannel("default", "a3753.b101271.c388188.d512345");
        event.withEventAlias("event_important_error");
        event.setLevel(AlipayLog.Level.ERROR);
        event.withParam("errorName", errorName).withParam("errorMessage", errorMessage).logBehavior();
    }

    /**
     * e must be non-null. When e.getMessage() returns null, the event carries no "errorMessage"
     * key at all.
     */
    public static void logErrorWithException(String channel, String errorName, Throwable e) {
        LogEvent.createInChannel(channel, "a3753.b101271.c388188.d512345")
                .withEventAlias("event_important_error")
                .withLevel(AlipayLog.Level.ERROR)
                .withParam("errorName", errorName)
                .withParam("errorMessage", e.getMessage())
                .logBehavior();
    }

    /**
     * Same event as logErrorWithException, fixed to the "default" channel.
     */
    public static void logException(String errorName, Throwable e) {
        LogEvent.createInChannel("default", "a3753.b101271.c388188.d512345")
                .withEventAlias("event_important_error")
                .withLevel(AlipayLog.Level.ERROR)
                .withParam("errorName", errorName)
                .withParam("errorMessage", e.getMessage())
                .logBehavior();
    }

    public static void logErrorIn(String channel, String errorName, String errorMessage) {
        LogEvent.createInChannel(channel, "a3753.b101271.c388188.d512345")
                .withEventAlias("event_important_error")
                .withLevel(AlipayLog.Level.ERROR)
                .withParam("errorName", errorName)
                .withParam("errorMessage", errorMessage)
                .logBehavior();
    }


    public static void logResultIn(String channel, String errorName, String resultMessage) {
        LogEvent.createInChannel(channel, "a3753.b101271.c388193.d512370")
                .withEventAlias("event_important_log")
                .withParam("errorName", errorName)
                .withParam("resultMessage", resultMessage)
                .logBehavior();
    }

    /**
     * Pure delegation, so its events match logErrorIn exactly.
     */
    public static void logInstanceError(String channel, String errorName, String errorMessage) {
        logErrorIn(channel, errorName, errorMessage);
    }
}
