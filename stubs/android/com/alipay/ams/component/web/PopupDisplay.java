// Stand-in for the payment SDK's absent core (not served): PopupDisplay, the popup's display modes (as the popup handler names them).
package com.alipay.ams.component.web;

public class PopupDisplay {
    public enum PopupDisplayMode {
        NORMAL, FULLSCREEN_TRANSPARENT
    }
}
