// Stand-in for the payment SDK's absent core (not served): BusEvent, an event for the page.
package com.alipay.ams.component.bus;

public class BusEvent {
    public String type;
}
