/*
 * Applies the declareCheckoutInfo event in two ways. It can arm a URL check on the WebContainer
 * that hands the merchant return URL to the external browser, and it sets or clears the dialog
 * configuration held by DialogWrapperManager. The ConfigService and WebContainer are fetched from
 * the registry for the given instance at construction. The URL check runs later, each time the
 * container raises EVENT_SHOULD_OVERRIDE_URL, and keeps the return URL captured from the event
 * that registered it.
 */
package com.alipay.ams.component.handlers;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.dialog.DialogWrapperManager;
import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.event.BridgeEventListener;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.util2.PaymentMethodHelper;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckoutInfoHandler extends EventHandler {
    public static String TAG = "CheckoutInfoHandler";
    public final Context context;
    public final ConfigService checkoutInfo;
    public final WebContainer navigator;

    public CheckoutInfoHandler(Context context, String str) {
        this.context = context;
        this.checkoutInfo = ServiceRegistry.getInstance(str).getService(ConfigService.SERVICE_KEY, ConfigService.class);
        this.navigator = ServiceRegistry.getInstance(str).getService(WebContainer.logTag, WebContainer.class);
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public String getEventName() {
        return "declareCheckoutInfo";
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public boolean handleEvent(EventData eventData) {
        JSONObject a2 = eventData.getData();
        // Without data, neither the URL listener nor the dialog config is touched; the error is
        // logged and false is returned.
        if (a2 == null) {
            this.checkoutInfo.logError("a3753.b101271.c388188.d512342", "declareCheckoutInfo", "data is null");
            return false;
        }
        AlipayLog.i(TAG, "declareCheckoutInfo resData=" + a2);
        final String optString = a2.optString("merchantReturnUrl");
        JSONObject optJSONObject = a2.optJSONObject("closeDialogData");
        // Every event with a non-empty merchantReturnUrl registers another listener; an empty or
        // absent return URL registers none.
        if (!TextUtils.isEmpty(optString)) {
            // Urls leading back to the merchant are opened in the external browser
            this.navigator.registerEventListener("EVENT_SHOULD_OVERRIDE_URL", new BridgeEventListener() {
                @Override // com.alipay.ams.component.event.BridgeEventListener
                public boolean onEvent(String str, String str2, JSONObject jSONObject) {
                    // A null payload falls through to false without logging. For a return URL R,
                    // "R", "R?id=1" and "R#top" match by the equality and prefix tests, while
                    // "R/next" matches only if matchesUrl accepts it.
                    if (jSONObject != null) {
                        String optString2 = jSONObject.optString("url");
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("errorName", CheckoutInfoHandler.TAG);
                        hashMap.put("errorMessage", "startExternalBrowser");
                        hashMap.put("param", jSONObject.toString());
                        CheckoutInfoHandler.this.checkoutInfo.logEvent("a3753.b101271.c388193.d512449", hashMap);
                        AlipayLog.i(CheckoutInfoHandler.TAG, "currentUrl=" + optString2 + " merchantReturnUrl=" + optString);
                        // The prefix test also accepts the return url with a query or fragment
                        // appended.
                        if (!TextUtils.isEmpty(optString2) && (PaymentMethodHelper.matchesUrl(optString, optString2) || optString2.equals(optString) || optString2.startsWith(optString + "?") || optString2.startsWith(optString + "#"))) {
                            AlipayLog.i(CheckoutInfoHandler.TAG, "startExternalBrowser begin");
                            PaymentMethodHelper.openExternalBrowser(CheckoutInfoHandler.this.context, optString2);
                            // On a match the URL goes to the external browser, the web engine is
                            // reset and true is returned; a non-matching URL is logged and false
                            // is returned.
                            CheckoutInfoHandler.this.navigator.resetWebEngine();
                            return true;
                        }
                        CheckoutInfoHandler.this.checkoutInfo.logError("a3753.b101271.c388188.d512342", "startExternalBrowser", "url not equal " + optString);
                    }
                    return false;
                }
            });
        }
        // A present closeDialogData replaces the dialog config and an absent one clears it, so
        // each declareCheckoutInfo event fully decides that config. Both paths return true.
        if (optJSONObject != null) {
            DialogWrapperManager.getInstance().setConfig(optJSONObject);
            return true;
        }
        DialogWrapperManager.getInstance().clearConfig();
        return true;
    }
}
