// Stand-in for the payment SDK's absent core (not served): PaymentMethod, only the members the given files call.
package com.alipay.ams.component.method;

import android.content.Context;

import com.alipay.ams.component.flow.BizFlowListener;
import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public interface PaymentMethod {
    void init(Context component,
      AMSBaseConfiguration option,
      String instanceId,
      BizCallback bizCallback);
    void startBizFlow(Context component,
      ComponentConfig bizContext,
      BizCallback bizCallback,
      BizFlowListener bizFlowListener);
}
