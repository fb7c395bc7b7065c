// Stand-in for the payment SDK's web-view bridge kit (not served): AlipayLog, its logger; writes to android.util.Log.
package com.alipay.plus.webview.kit.log;

import android.util.Log;

public class AlipayLog {
    public enum Level {
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

        public final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    /** The obfuscated holder of the level constants, as some given files name it. */
    public static final class c_2 {
        public static final Level VERBOSE = Level.VERBOSE;
        public static final Level DEBUG = Level.DEBUG;
        public static final Level INFO = Level.INFO;
        public static final Level WARN = Level.WARN;
        public static final Level ERROR = Level.ERROR;
    }

    public static void log(Level level, String tag, String msg, Throwable tr) {
        Log.println(level.priority, String.valueOf(tag), tr == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void v(String tag, String msg) {
        log(Level.VERBOSE, tag, msg, null);
    }

    public static void v(String tag, Throwable tr) {
        log(Level.VERBOSE, tag, String.valueOf(tr), tr);
    }

    public static void v(String tag, String msg, Throwable tr) {
        log(Level.VERBOSE, tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        log(Level.DEBUG, tag, msg, null);
    }

    public static void d(String tag, Throwable tr) {
        log(Level.DEBUG, tag, String.valueOf(tr), tr);
    }

    public static void d(String tag, String msg, Throwable tr) {
        log(Level.DEBUG, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        log(Level.INFO, tag, msg, null);
    }

    public static void i(String tag, Throwable tr) {
        log(Level.INFO, tag, String.valueOf(tr), tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        log(Level.INFO, tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        log(Level.WARN, tag, msg, null);
    }

    public static void w(String tag, Throwable tr) {
        log(Level.WARN, tag, String.valueOf(tr), tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        log(Level.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        log(Level.ERROR, tag, msg, null);
    }

    public static void e(String tag, Throwable tr) {
        log(Level.ERROR, tag, String.valueOf(tr), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(Level.ERROR, tag, msg, tr);
    }
}
