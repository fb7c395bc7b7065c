/*
 * A bus subscriber tied weakly to one WebView. It forwards each message into the page as a
 * "busPublish" call carrying the message JSON. The page's reply arrives later and goes back
 * through context.onCallBack, so onMessage itself always returns null.
 */
package com.alipay.plus.webview.bridge.bus;

import android.webkit.WebView;

import com.alipay.ams.component.bridge.BridgeCallRequest;
import com.alipay.ams.component.webengine.PreRenderListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class WebBusSubscriber extends BusSubscriber {
    private WeakReference<WebView> mWebViewRef;

    public boolean matchWebView(WebView webView) {
        // False when either view is null or the held view has been collected, since equals(null)
        // is false.
        return mWebViewRef != null && webView != null && webView.equals(this.mWebViewRef.get());
    }
    public WebBusSubscriber(WebView view) {
        this.mWebViewRef = new WeakReference<>(view);
    }

    @Override
    public BusMessage onMessage(final BusContext context, BusMessage message) {
        WebView webView = mWebViewRef.get();
        if (webView == null) {
            // Once the page's WebView is gone, messages are dropped silently.
            return null;
        }
        PreRenderListener.getInstance(this.mInstanceId).callWeb(webView, "busPublish", message.toJsonObject().toString(), new BridgeCallRequest() {
            @Override
            public void onResult(boolean success, JSONObject jsonObject) {
                final BusMessage resultMessage = BusMessage.fromJsonObject(jsonObject);
                // Replies that do not parse into a message with an actionName are ignored.
                if (resultMessage != null) {
                    context.onCallBack(resultMessage);
                }
            }
        });
        return null;
    }
}
