// Stand-in for the payment SDK's absent core (not served): PaymentMethod, only the members the given files call.
package com.alipay.ams.component.processor;

import android.content.Context;
import android.net.Uri;

import com.alipay.ams.component.listener.BizFlowListener;
import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public interface PaymentMethod {
    void init(Context context, AMSBaseConfiguration config, String tokenId, BizCallback callback);
    void startBizFlow(Context context, ComponentConfig paymentComponent, BizCallback callback, BizFlowListener listener);
    boolean canProcessOrderWithPaymentResult(Uri uri);
    void processOrderWithPaymentResult(Uri uri);
}
