// Stand-in for the payment SDK's absent core (not served): PopupSettings, the popup's display modes.
package com.alipay.ams.component.container;

public interface PopupSettings {
    enum PopupDisplayMode {
        NORMAL, FULLSCREEN_TRANSPARENT
    }
}
