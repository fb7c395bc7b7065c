// Stand-in for the payment SDK's absent core (not served): BridgeService, only the members the given files call.
package com.alipay.ams.component.bridge;

import android.content.Context;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public interface BridgeService {
    String tag();

    void destroy(String reason);

    default void update(com.alipay.ams.component.model.ComponentConfig payload) {
    }

    default void update(com.alipay.ams.component.config.ComponentConfig componentConfig) {
    }

    default void init(Context context, AMSBaseConfiguration config, String productId, com.alipay.ams.component.model.BizCallback callback) {
    }

    default void init(Context context, AMSBaseConfiguration configuration, String paymentKey, com.alipay.ams.component.config.BizCallback callback) {
    }
}
