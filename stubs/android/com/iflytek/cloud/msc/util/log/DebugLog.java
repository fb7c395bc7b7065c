// Stand-in for the iFlytek MSC speech SDK (Msc.jar + libmsc.so, not published to any Maven repository):
// the SDK's logger.
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void LogD(String msg) {
        Log.d("MscSpeechLog", msg);
    }
}
