// Stand-in for the payment SDK's absent core (not served): BusEventRequest, a request to open a web window for a url.
package com.alipay.ams.component.request;

import android.os.Bundle;

public class BusEventRequest {
    public final String url;

    public BusEventRequest(String url) {
        this.url = url;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return bundle;
    }
}
