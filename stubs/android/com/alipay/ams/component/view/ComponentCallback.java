// Stand-in for the payment SDK's absent core (not served): ComponentCallback, only the members the given files call.
package com.alipay.ams.component.view;

public interface ComponentCallback {
    void onFinish();
}
