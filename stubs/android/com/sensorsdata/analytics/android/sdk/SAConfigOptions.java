// Stand-in for the Sensors Analytics Android SDK (the version the app calls is not served):
// the start options: server URL, flush interval, page-leave tracking.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;
    int flushInterval = 15_000;
    boolean trackPageLeave;
    boolean trackFragmentPageLeave;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setFlushInterval(int flushInterval) {
        this.flushInterval = Math.max(5_000, flushInterval);
        return this;
    }

    public SAConfigOptions enableTrackPageLeave(boolean isTrackPageLeave, boolean isTrackFragmentPageLeave) {
        this.trackPageLeave = isTrackPageLeave;
        this.trackFragmentPageLeave = isTrackFragmentPageLeave;
        return this;
    }
}
