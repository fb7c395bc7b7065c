// Stand-in for the payment SDK's absent core (not served): BizCallback (the same product-flow callback under another package).
package com.alipay.ams.component.config;

public interface BizCallback extends com.alipay.ams.component.callback.BizCallback {
}
