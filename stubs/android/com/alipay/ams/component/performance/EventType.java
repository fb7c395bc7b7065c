// Stand-in for the payment SDK's absent core (not served): EventType, only the members the given files call.
package com.alipay.ams.component.performance;

public enum EventType {
    PAGE_CREATED, PAGE_TIMEOUT
}
