// Stand-in for the payment SDK's absent core (not served): ViewType, only the members the given files call.
package com.alipay.ams.component.view;

public enum ViewType {
    POPUP, CARD_VIEW
}
