// Stand-in for the payment SDK's absent core (not served): EventType, only the members the given files call.
package com.alipay.ams.component.page;

public enum EventType {
    LOAD_START, WEB_VIEW_CREATED
}
