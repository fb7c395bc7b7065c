/*
 * Defers a payment method's setup until its first biz flow. The inherited init is empty and final.
 * startBizFlow calls initWithPaymentMethod once, using the configuration and product id from the
 * ComponentConfig, and then hands every flow to startPaymentMethodBizFlow.
 */
package com.alipay.ams.component.paymentmethod;

import android.content.Context;

import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.listener.BizFlowListener;
import com.alipay.ams.component.payment.PaymentMethod;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public abstract class AbstractPaymentMethod implements PaymentMethod {

    /**
     * Set only after initWithPaymentMethod returns, so an exception there leaves it false and the
     * next flow retries initialization.
     */
    public boolean initialized = false;

    @Override
    public final void init(Context context, AMSBaseConfiguration baseConfiguration, String productId, BizCallback bizCallback) {
    }

    public abstract void initWithPaymentMethod(Context context, AMSBaseConfiguration baseConfiguration, String productId, BizCallback bizCallback);

    @Override
    public final void startBizFlow(Context context, ComponentConfig componentConfig, BizCallback bizCallback, BizFlowListener bizFlowListener) {
        // Initialization is deferred until the first biz flow starts
        if(!initialized) {
            initWithPaymentMethod(context, componentConfig.getConfiguration(), componentConfig.getProductId(), bizCallback);
            initialized = true;
        }
        startPaymentMethodBizFlow(context, componentConfig, bizFlowListener);
    }

    public abstract void startPaymentMethodBizFlow(Context context, ComponentConfig componentConfig, BizFlowListener bizFlowListener);

}
