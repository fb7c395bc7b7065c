// Stand-in for the payment SDK's absent core (not served): DisplayMode, only the members the given files call.
package com.alipay.ams.component.display;

public enum DisplayMode {
    POPUP, DROP_IN
}
