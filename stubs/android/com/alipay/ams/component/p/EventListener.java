// Stand-in for the payment SDK's absent core (not served): EventListener, told when a named event happens.
package com.alipay.ams.component.p;

public interface EventListener {
    void onEvent(String eventName);
}
