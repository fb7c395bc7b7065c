// Stand-in for the payment SDK's absent core (not served): DisplayType, only the members the given files call.
package com.alipay.ams.component.constant;

public enum DisplayType {
    POPUP, CARD
}
