// Stand-in for the payment SDK's absent core (not served): BizFlowListener, told what the product flow does next.
package com.alipay.ams.component.listener;

import com.alipay.ams.component.model.PaymentBehavior;

public interface BizFlowListener {
    void onBehavior(PaymentBehavior behavior);
}
