// Stand-in for the payment SDK's absent core (not served): PaymentMethod, only the members the given files call.
package com.alipay.ams.component.payment;

import android.content.Context;

import com.alipay.ams.component.listener.BizFlowListener;
import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public interface PaymentMethod {
    void init(Context context, AMSBaseConfiguration baseConfiguration, String productId, BizCallback bizCallback);
    void startBizFlow(Context context, ComponentConfig componentConfig, BizCallback bizCallback, BizFlowListener bizFlowListener);
}
