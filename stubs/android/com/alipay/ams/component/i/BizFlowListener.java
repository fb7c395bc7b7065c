// Stand-in for the payment SDK's absent core (not served): BizFlowListener, told what the element flow does next.
package com.alipay.ams.component.i;

import com.alipay.ams.component.m.PaymentBehavior;

public interface BizFlowListener {
    void onBehavior(PaymentBehavior behavior);
}
