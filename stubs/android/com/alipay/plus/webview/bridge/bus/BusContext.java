// Stand-in for the payment SDK's web-view bridge kit (not served): BusContext, where a bus message came from and where its answer goes.
package com.alipay.plus.webview.bridge.bus;

import android.content.Context;

public class BusContext {
    private final Context context;
    private String instanceId;
    private final Callback callback;

    public interface Callback {
        void onCallBack(BusMessage message);
    }

    public BusContext(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void onCallBack(BusMessage message) {
        if (callback != null) {
            callback.onCallBack(message);
        }
    }
}
