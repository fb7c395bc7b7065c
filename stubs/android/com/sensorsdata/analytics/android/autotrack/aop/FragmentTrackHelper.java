// Stand-in for the Sensors Analytics Android SDK (the version the app calls is not served):
// the fragment page-view hooks: a fragment that becomes visible is tracked as a "$AppViewScreen" event with its
// class name, and its stay as "$AppPageLeave" with the time shown when it is left.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

public final class FragmentTrackHelper {
    private static final Map<Object, Long> SHOWN = new WeakHashMap<>();

    private FragmentTrackHelper() {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle bundle) {
    }

    public static void trackFragmentResume(Object fragment) {
        if (fragment instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) fragment;
            if (f.isHidden() || !f.getUserVisibleHint()) return;
        }
        shown(fragment);
    }

    public static void trackFragmentPause(Object fragment) {
        left(fragment);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (hidden) left(fragment);
        else shown(fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) shown(fragment);
        else left(fragment);
    }

    private static synchronized void shown(Object fragment) {
        if (SHOWN.containsKey(fragment)) return;
        SHOWN.put(fragment, System.currentTimeMillis());
        SensorsDataAPI.sharedInstance().track("$AppViewScreen", screen(fragment, null));
    }

    private static synchronized void left(Object fragment) {
        Long since = SHOWN.remove(fragment);
        if (since == null) return;
        SensorsDataAPI.sharedInstance().track("$AppPageLeave", screen(fragment, (System.currentTimeMillis() - since) / 1000.0));
    }

    private static JSONObject screen(Object fragment, Double seconds) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$screen_name", fragment.getClass().getName());
            if (seconds != null) properties.put("event_duration", seconds);
        } catch (JSONException ignored) {
        }
        return properties;
    }
}
