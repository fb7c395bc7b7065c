// Stand-in for the payment SDK's absent core (not served): BizCallback, the product flow's callback: which product it serves.
package com.alipay.ams.component.callback;

import com.alipay.ams.component.constant.ProductType;

public interface BizCallback {
    ProductType getType();
}
