// Stand-in for the payment SDK's absent core (not served): PopupState, told when a popup opens.
package com.alipay.ams.component.container;

import com.alipay.ams.component.popup.PopupViewParams;

public interface PopupState extends PopupSettings {
    void onPopupOpen(PopupViewParams params, PopupDisplayMode displayMode);
}
