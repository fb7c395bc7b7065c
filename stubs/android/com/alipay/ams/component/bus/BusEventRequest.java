// Stand-in for the payment SDK's absent core (not served): BusEventRequest (the window request as the checkout prepares it).
package com.alipay.ams.component.bus;

public class BusEventRequest extends com.alipay.ams.component.request.BusEventRequest {
    public boolean needsH5Params;

    public BusEventRequest(String url) {
        super(url);
    }
}
