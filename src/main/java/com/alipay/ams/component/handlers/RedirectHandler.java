/*
 * Handles onRedirect events by turning the payload into a RedirectInfo. PaymentMethodHelper then
 * performs the redirect with the stored Context and appId, and the outcome is reported through
 * ErrorReporter with the SDK configuration. A missing payload is only logged.
 */
package com.alipay.ams.component.handlers;

import android.content.Context;

import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.util2.ErrorReporter;
import com.alipay.ams.component.util2.PaymentMethodHelper;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class RedirectHandler extends EventHandler {
    public final AMSBaseConfiguration configuration;
    public final Context context;
    public final String appId;

    public RedirectHandler(Context context, String str, AMSBaseConfiguration aMSBaseConfiguration) {
        this.context = context;
        this.configuration = aMSBaseConfiguration;
        ConfigService configService = ServiceRegistry.getInstance(str).getService(ConfigService.SERVICE_KEY, ConfigService.class);
        this.appId = str;
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public String getEventName() {
        return "onRedirect";
    }

    /**
     * Logs the redirect info, then returns whatever handleRedirect returns; handleEvent also
     * treats a null result as a failure.
     */
    public final PaymentMethodHelper.RedirectResult resolveRedirect(PaymentMethodHelper.RedirectInfo redirectInfo) {
        AlipayLog.i("CheckoutRedirectHandler", "onActionHandle: " + redirectInfo);
        return PaymentMethodHelper.handleRedirect(this.context, redirectInfo, this.appId);
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public boolean handleEvent(EventData eventData) {
        JSONObject a2 = eventData.getData();
        if (a2 != null) {
            AlipayLog.i("CheckoutRedirectHandler", "Redirect Msg\uff1a" + a2);
            PaymentMethodHelper.RedirectInfo redirectInfo = new PaymentMethodHelper.RedirectInfo(a2);
            PaymentMethodHelper.RedirectResult resolveRedirect = resolveRedirect(redirectInfo);
            // Success is reported only when the payload sets isCallbackRet to true. A null or
            // unsuccessful result reports SDK_LAUNCH_PAYMENT_APP_ERROR.
            if (resolveRedirect != null && resolveRedirect.isSuccess()) {
                if (a2.optBoolean("isCallbackRet", false)) {
                    ErrorReporter.report(this.configuration, "SDK_CALL_URL_SUCCESS", "", null, this.appId);
                }
            } else {
                ErrorReporter.report(this.configuration, "SDK_LAUNCH_PAYMENT_APP_ERROR", "openPaymentMethod failed", null, this.appId);
            }
            AlipayLog.d("CheckoutRedirectHandler", "onRedirect handle finished " + System.currentTimeMillis());
            // Returns true once a payload was handled, whatever the redirect outcome; false is
            // returned only when the data was null.
            return true;
        }
        AlipayLog.d("CheckoutRedirectHandler", String.format("on_%s", getEventName()));
        return false;
    }
}
