// Stand-in for the payment SDK's absent core (not served): RenderOrientation, only the members the given files call.
package com.alipay.ams.component.popup;

public enum RenderOrientation {
    AUTO_FIT_SYSTEM, LANDSCAPE_HALF, PORTRAIT, PORTRAIT_FULL
}
