// Stand-in for the payment SDK's absent core (not served): PreloadManager, which warms the checkout page up. The page host is blanked in this tree, so it
// only records what would be preloaded.
package com.alipay.ams.component.preload;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class PreloadManager {
    public static void preload(String instanceId, AMSBaseConfiguration configuration) {
        AlipayLog.d("PreloadManager", "preload " + instanceId + " " + configuration.getProductId());
    }

    public static void preload(String instanceId, PaymentSessionResponse session, AMSBaseConfiguration configuration) {
        AlipayLog.d("PreloadManager", "preload " + instanceId + " scene " + (session == null ? null : session.getProductScene()));
    }

    public static void preloadCheckout(String sceneId, AMSBaseConfiguration configuration) {
        AlipayLog.d("PreloadManager", "preloadCheckout " + sceneId);
    }
}
