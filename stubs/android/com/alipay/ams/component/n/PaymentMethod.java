// Stand-in for the payment SDK's absent core (not served): PaymentMethod, only the members the given files call.
package com.alipay.ams.component.n;

import android.content.Context;

import com.alipay.ams.component.i.BizFlowListener;
import com.alipay.ams.component.m.BizCallback;
import com.alipay.ams.component.m.ComponentConfig;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public interface PaymentMethod {
    void init(Context context,
            AMSBaseConfiguration configuration,
            String merchantData, BizCallback bizCallback);
    void startBizFlow(Context context,
            ComponentConfig componentConfig,
            BizCallback bizCallback,
            BizFlowListener listener);
}
