// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer, not served by Maven Central; its players are native):
// the library's logger.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    public static void printfError(String info, Throwable throwable) {
        Log.e(TAG, info, throwable);
    }
}
