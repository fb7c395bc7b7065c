/*
 * Wraps SharedPreferences files with one cached instance per file name, so repeated lookups of the
 * same name share one handle. Null, empty or whitespace-only names map to a fixed default file.
 * Writes and removals choose between commit, which writes synchronously and whose success flag is
 * discarded here, and apply, which writes asynchronously. The unsuffixed helpers use apply, while
 * putString2 uses commit.
 */
package com.alipay.ams.component.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 持久存储 key value 实现
 */
@SuppressLint("ApplySharedPref")
public final class SharedPrefsStorage {

    /**
     * Keyed by file name only, so a later lookup with a different mode returns the instance
     * created with the first caller's mode.
     */
    public final static Map<String, SharedPrefsStorage> instances = Collections.synchronizedMap(new HashMap<String, SharedPrefsStorage>());
    public SharedPreferences prefs;

    public static SharedPrefsStorage getInstance(Context context) {
        return getInstanceByName(context, "");
    }

    /**
     * 指定 name 获取 shared preference 对象
     */
    public static SharedPrefsStorage getInstanceByName(Context context, String name) {
        return getInstanceWithMode(context, name, Context.MODE_PRIVATE);
    }

    /**
     * 指定 mode 获取 shared preference 对象
     */
    public static SharedPrefsStorage getInstanceWithMode(Context context, String name, int mode) {
        // Null, empty and whitespace-only names all share the same default file.
        if (isBlank(name)) {
            name = "AlipayWebStorage_Out";
        }
        // Double-checked creation: the unlocked get avoids locking on cache hits, and the second
        // get inside the class lock stops two threads from both creating an instance for one name.
        SharedPrefsStorage instance = instances.get(name);
        if (instance == null) {
            synchronized (SharedPrefsStorage.class) {
                instance = instances.get(name);
                if (instance == null) {
                    instance = new SharedPrefsStorage(context, name, mode);
                    instances.put(name, instance);
                }
            }
        }
        return instance;
    }

    /**
     * Calling this constructor directly bypasses the cache, so such instances are not registered
     * or shared.
     */
    public SharedPrefsStorage(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    /**
     * true uses commit and blocks until the value is written; false uses apply and returns at
     * once.
     */
    public void putStringWithCommit(String key, String value, boolean sync) {
        if (sync) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putString(String key, String value) {
        putStringWithCommit(key, value, false);
    }

    public String getString(String key) {
        return getStringWithDefault(key, "");
    }

    /**
     * getString falls back to "" for a missing key; a key stored with a non-string type makes
     * SharedPreferences throw ClassCastException.
     */
    public String getStringWithDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void removeKey(String key, boolean sync) {
        if (sync) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    public void remove(String key) {
        removeKey(key, false);
    }

    public void clearAll(boolean sync) {
        if (sync) {
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }

    public void clear() {
        clearAll(false);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * For example, "" and "  " count as blank, while " a " does not.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        } else {
            int strLen = str.length();

            for(int i = 0; i < strLen; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Same as putString, but written with commit.
     */
    public void putString2(String key, String value) {
        putStringWithCommit(key, value, true);
    }
}
