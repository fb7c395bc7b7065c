// Stand-in for the payment SDK's absent core (not served): ComponentRenderDispatcher, which hands render data to the product scene's renderer.
// The scene renderers live in the absent core: the data is logged and dropped.
package com.alipay.ams.component.dispatch;

import android.app.Activity;

import com.alipay.ams.component.resource.RenderData;
import com.alipay.ams.component.sdk.payment.AMSComponentCheckout;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class ComponentRenderDispatcher {
    private final AMSComponentCheckout checkout;

    public ComponentRenderDispatcher(AMSComponentCheckout checkout) {
        this.checkout = checkout;
    }

    public void dispatch(String productScene, Activity activity, RenderData renderData, PaymentSessionResponse session) {
        AlipayLog.i("ComponentRenderDispatcher", "no renderer for scene " + productScene);
    }
}
