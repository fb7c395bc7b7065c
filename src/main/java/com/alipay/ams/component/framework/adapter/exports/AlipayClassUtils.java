/*
 * Checks whether a class can be loaded by name and keeps each answer in a concurrent map shared by
 * all callers, so a later check of the same name reuses the cached result instead of loading
 * again.
 */
package com.alipay.ams.component.framework.adapter.exports;

import com.alipay.ams.component.log.EventLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AlipayClassUtils {

    private static Map<String, Boolean> sCachedMap = new ConcurrentHashMap<>();
    private static final String TAG = "AlipayClassUtils";

    /**
     * Delegates by the class's name; an exception here, such as from a null class, is logged and
     * reported as false.
     */
    public static boolean isClassValid(Class clzz) throws NoClassDefFoundError {
        try {
            return isClassValid(clzz.getName());
        } catch (Exception e) {
            EventLogger.logResult(TAG, String.format("Take it easy, class %s not found!", clzz));
            return false;
        }
    }

    public static boolean isClassValid(String clzzName) {
        try {
            Boolean cached = sCachedMap.get(clzzName);
            if (cached == null) {
                Class.forName(clzzName);
                cached = true;
                sCachedMap.put(clzzName, cached);
            }
            return cached;
        } catch (Exception e) {
            // A failed load is cached as false, so later calls for this name return false at once
            // without logging again.
            sCachedMap.put(clzzName, false);
            EventLogger.logResult(TAG, String.format("Take it easy, class %s not found!", clzzName));
            return false;
        }
    }
}
