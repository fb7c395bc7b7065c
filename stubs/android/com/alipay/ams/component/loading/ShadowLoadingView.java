// Stand-in for the payment SDK's absent core (not served): ShadowLoadingView, the loading overlay laid over a pre-rendered page while it loads.
package com.alipay.ams.component.loading;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class ShadowLoadingView {
    private final Context context;
    private final String instanceId;
    private WebView shadowed;
    private boolean showing;

    public ShadowLoadingView(Context context, String instanceId) {
        this.context = context;
        this.instanceId = instanceId;
    }

    public void addShadowView(WebView webView) {
        shadowed = webView;
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    public void removeShadowView(WebView webView) {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        if (shadowed == webView) {
            shadowed = null;
        }
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
        removeShadowView(shadowed);
    }

    public boolean isShowing() {
        return showing;
    }
}
