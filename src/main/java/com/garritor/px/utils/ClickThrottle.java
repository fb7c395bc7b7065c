/*
 * Gives all callers a single global click throttle: a click is accepted only when more than the
 * delay has passed since the last accepted one, measured with the monotonic elapsed-realtime
 * clock.
 */
package com.garritor.px.utils;

import android.os.SystemClock;

/**
 * 点击节流器
 * 防止快速连续点击
 */
public class ClickThrottle {
    /**
     * Shared by every caller; only accepted clicks update it.
     */
    public static long lastClickTime = 0;
    private static final long DEFAULT_DELAY = 500; // 默认延迟500ms

    /**
     * 判断是否可以点击
     * @return true表示可以点击，false表示在延迟时间内
     */
    public static boolean isValidClick() {
        return isValidClick(DEFAULT_DELAY);
    }

    /**
     * 判断是否可以点击
     * @param delay 延迟时间（毫秒）
     * @return true表示可以点击，false表示在延迟时间内
     */
    public static boolean isValidClick(long delay) {
        long currentTime = SystemClock.elapsedRealtime();
        // For example, with the last click at 1000 ms, now at 1400 ms and a 500 ms delay, 400 is
        // not greater than 500, so the click is rejected and the timestamp stays 1000.
        if (currentTime - lastClickTime > delay) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 重置点击时间
     */
    public static void reset() {
        // After a reset the next click passes once uptime exceeds the delay.
        lastClickTime = 0;
    }
}
