// Stand-in for the payment SDK's absent core (not served): ComponentParams (the same display settings under another package).
package com.alipay.ams.component.h0;

import android.view.ViewGroup;

import com.alipay.ams.component.sdk.model.AMSPaymentAppearance;

public class ComponentParams extends com.alipay.ams.component.params.ComponentParams {
    public ComponentParams(AMSPaymentAppearance appearance) {
        super(appearance);
    }

    public ComponentParams(ViewGroup parentView, AMSPaymentAppearance appearance) {
        super(parentView, appearance);
    }
}
