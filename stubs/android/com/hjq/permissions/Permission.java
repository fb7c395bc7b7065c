// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served by Maven Central):
// the permission names the app asks for, as Android's own manifest permission strings.
package com.hjq.permissions;

public final class Permission {
    public static final String RECORD_AUDIO = android.Manifest.permission.RECORD_AUDIO;
    public static final String CAMERA = android.Manifest.permission.CAMERA;

    private Permission() {
    }
}
