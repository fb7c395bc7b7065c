// Stand-in for the payment SDK's absent core (not served): EventType, only the members the given files call.
package com.alipay.ams.component.monitor;

public enum EventType {
    BRIDGE_INJECT, BRIDGE_READY, DOM_LOADING, DOM_READY, PAGE_BIZ_LOADED, PAGE_LOADED, RUNTIME_ERROR
}
