// Stand-in for the payment SDK's absent core (not served): PopupWindowController, the popup window's close button and size.
package com.alipay.ams.component.popup;

public class PopupWindowController {
    public boolean closeButtonShown = true;
    public boolean maskCloseButtonHidden;
    public String closeButtonStyle;
    public int width;
    public int height;

    public void hideCloseButton() {
        closeButtonShown = false;
    }

    public void showCloseButton(String style) {
        closeButtonShown = true;
        closeButtonStyle = style;
    }

    public void setMaskCloseButtonHidden(boolean hidden) {
        maskCloseButtonHidden = hidden;
    }

    public void setPopupSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
