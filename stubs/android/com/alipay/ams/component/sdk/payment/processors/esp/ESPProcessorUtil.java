// Stand-in for the payment SDK's absent core (not served): ESPProcessorUtil, the EasyPay processors' shared steps. The gateway calls
// (action query, submit pay) need the absent core's gateway client: the query gives an empty result and
// the submit reports failure.
package com.alipay.ams.component.sdk.payment.processors.esp;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.callback.AsyncCallback;
import com.alipay.ams.component.checkout.OnlineUrlGenerator;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.model.PaymentBehavior;
import com.alipay.ams.component.paysession.AuthUrlInfo;
import com.alipay.ams.component.popup.PopupViewParams;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.util2.UrlBuilder2;
import com.alipay.ams.component.webbridge.MultiCallbackMerger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ESPProcessorUtil {
    public static class ActionQueryResult {
        public final JSONObject result;

        public ActionQueryResult(JSONObject result) {
            this.result = result;
        }
    }

    public static class SubmitResult {
        public final JSONObject result;
        public final boolean submitted;

        public SubmitResult(JSONObject result, boolean submitted) {
            this.result = result;
            this.submitted = submitted;
        }
    }

    public static PaymentBehavior.RedirectPayload buildFastSdkPayloadFromSession(PaymentSessionResponse session) {
        PaymentBehavior.RedirectPayload payload = new PaymentBehavior.RedirectPayload();
        AuthUrlInfo info = session == null || session.getResponseData() == null ? null : session.getResponseData().getAuthUrlInfo();
        if (info != null) {
            payload.appId = info.getAppId();
            payload.authUrl = info.getAuthUrl();
            payload.fallbackUrl = info.getFallbackUrl();
            payload.redirectUrl = info.getRedirectUrl();
        }
        return payload;
    }

    public static void reportCreateComponentEvent(ComponentConfig config, String extra) {
        LogEvent.create(config.getInstanceId(), "createComponent").withParam("extra", (Object) extra).logBehavior();
    }

    public static boolean isOpenInAppWithUrl(ComponentConfig config) {
        PaymentSessionResponse session = config.getSession();
        return session != null && session.getResponseData() != null && session.getResponseData().getAuthUrlInfo() != null
                && session.getResponseData().getAuthUrlInfo().getAuthUrl() != null;
    }

    public static boolean isNeedQueryTask(ComponentConfig config) {
        PaymentSessionResponse session = config.getSession();
        return session != null && session.getExtendInfo() != null && session.getExtendInfo().getNeedQueryRender();
    }

    public static String buildWebAppUrl(Context context, ComponentConfig config) {
        return new OnlineUrlGenerator(config).buildCheckoutUrl();
    }

    public static String appendUriParameters(String url, Map<String, String> params) {
        return UrlBuilder2.appendParams(url, params);
    }

    public static PaymentBehavior buildRenderBehavior(Context context, ComponentConfig config, String url, boolean popup) {
        PaymentBehavior.BehaviorBuilder builder = new PaymentBehavior.BehaviorBuilder();
        builder.viewParams = new PopupViewParams(context instanceof Activity ? (Activity) context : null, url);
        return new PaymentBehavior(PaymentBehavior.BehaviorType.RENDER, builder);
    }

    public static void showPopup(WebContainer container) {
        container.openPopupWebView(com.alipay.ams.component.container.PopupState.PopupDisplayMode.NORMAL);
    }

    public static PaymentSessionResponse checkSecuritySdkFlow(PaymentChannelRequestFlowInfo flowInfo, PaymentSessionResponse session) {
        flowInfo.shouldUseSecuritySdk = session != null && session.getAmountInfo() != null;
        return session;
    }

    public static void executeActionQueryTask(Context context, ComponentConfig config, String taskId, MultiCallbackMerger merger, PaymentChannelRequestFlowInfo flowInfo) {
        merger.putResult(taskId, new ActionQueryResult(new JSONObject()));
    }

    public static void executeSubmitPayTask(Context context, ComponentConfig config, String paymentMethodId, PaymentChannelRequestFlowInfo flowInfo, AsyncCallback<SubmitResult> callback) {
        callback.onFailure(new IllegalStateException("submit pay needs the absent gateway client"));
    }

    public static void executeSubmitPayTask(Context context, ComponentConfig config, String paymentMethodId, PaymentChannelRequestFlowInfo flowInfo, String taskId, MultiCallbackMerger merger) {
        merger.putError(taskId, new IllegalStateException("submit pay needs the absent gateway client"));
    }

    public static JSONObject buildCommonRenderData(Context context, ComponentConfig config, SubmitResult submitResult, ActionQueryResult queryResult, JSONObject sdkConfig) {
        JSONObject data = new JSONObject();
        try {
            data.put("sessionData", config.getSessionData());
            data.put("submitResult", submitResult == null ? null : submitResult.result);
            data.put("queryResult", queryResult == null ? null : queryResult.result);
            data.put("config", sdkConfig);
        } catch (JSONException ignored) {
        }
        return data;
    }
}
