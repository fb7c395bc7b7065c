// Stand-in for the payment SDK's absent core (not served): SdkRequestDispatcher, which hands an SDK request to the product scene's processor.
// The scene processors live in the absent core: the request is logged and dropped.
package com.alipay.ams.component.dispatch;

import android.app.Activity;

import com.alipay.ams.component.sdk.payment.AMSComponentCheckout;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class SdkRequestDispatcher {
    private final AMSComponentCheckout checkout;

    public SdkRequestDispatcher(AMSComponentCheckout checkout) {
        this.checkout = checkout;
    }

    public void dispatch(String productScene, Activity activity, PaymentSessionResponse session, String paymentMethodType) {
        AlipayLog.i("SdkRequestDispatcher", "no processor for scene " + productScene + " (" + paymentMethodType + ")");
    }
}
