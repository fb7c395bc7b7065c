// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only, not served by Maven Central).
// Asks through Android's own API: ContextCompat.checkSelfPermission, and for what is missing a headless
// androidx Fragment that calls requestPermissions and reports onGranted / onDenied from the system's answer.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public static XXPermissions with(Context context) {
        Activity activity = findActivity(context);
        FragmentManager manager = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
        return new XXPermissions(context, manager);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireContext(), fragment.getChildFragmentManager());
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) permissions.add(name);
        }
        return this;
    }

    /**
     * No manifest or special-permission checks are made here. XXPermissions, in debug builds,
     * throws for a permission the manifest does not declare, and it sends special permissions such
     * as MANAGE_EXTERNAL_STORAGE to their settings screen. Here every name goes straight to
     * checkSelfPermission and requestPermissions, so a special permission gets whatever answer the
     * runtime request reports.
     */
    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) denied.add(name);
        }
        if (denied.isEmpty()) {
            if (callback != null) callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            // Nowhere to receive the system's answer: report what is missing as it stands.
            if (callback != null) callback.onDenied(denied, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.all = new ArrayList<>(permissions);
        fragment.callback = callback;
        fragmentManager.beginTransaction().add(fragment, "XXPermissions" + fragment.hashCode()).commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that owns one request and removes itself when the answer came. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5850;
        List<String> all;
        OnPermissionCallback callback;
        private boolean requested;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (all == null) {
                // Re-created by the system without its request: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (!requested) {
                requested = true;
                requestPermissions(all.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            super.onRequestPermissionsResult(requestCode, names, results);
            if (requestCode != REQUEST_CODE) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) granted.add(names[i]);
                else denied.add(names[i]);
            }
            OnPermissionCallback cb = callback;
            Activity activity = getActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb == null) return;
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) {
                // The system won't prompt again for a denied permission that asks for no rationale.
                boolean doNotAskAgain = false;
                if (activity != null) {
                    for (String name : denied) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) doNotAskAgain = true;
                    }
                }
                cb.onDenied(denied, doNotAskAgain);
            }
        }
    }
}
