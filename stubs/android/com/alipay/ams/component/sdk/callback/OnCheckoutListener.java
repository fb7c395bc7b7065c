// Stand-in for the payment SDK's absent core (not served): the merchant's checkout event listener.
package com.alipay.ams.component.sdk.callback;

import com.alipay.ams.component.sdk.model.AMSEventResult;

public interface OnCheckoutListener {
    void onEventCallback(String eventCode, AMSEventResult result);
}
