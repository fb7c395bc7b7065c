// Stand-in for the payment SDK's absent core (not served): PaymentChannelFlow, the gateway's action query for a product; it needs the absent gateway client,
// so the callback hears failure.
package com.alipay.ams.component.util2;

import android.content.Context;

import com.alipay.ams.component.callback.AsyncCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.sdk.payment.processors.esp.PaymentChannelRequestFlowInfo;

public class PaymentChannelFlow {
    public static void request(Context context, ComponentConfig config, PaymentChannelRequestFlowInfo flowInfo, AsyncCallback<RenderDataSender.RenderData> callback) {
        callback.onFailure(new IllegalStateException("action query needs the absent gateway client"));
    }
}
