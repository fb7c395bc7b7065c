// Stand-in for the payment SDK's absent core (not served): BizFlowListener, told what the product flow does next.
package com.alipay.ams.component.flow;

import com.alipay.ams.component.model.PaymentBehavior;
import com.alipay.ams.component.model.PaymentError;

public interface BizFlowListener {
    void onBehavior(PaymentBehavior behavior);

    void onBehavior(PaymentError error);
}
