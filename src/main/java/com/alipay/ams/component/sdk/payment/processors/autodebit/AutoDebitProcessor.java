/*
 * Drives the auto-debit flow. It reports a popup render behavior to the listener and meanwhile
 * gathers two results through a MultiCallbackMerger before sending render data to the page: the
 * page's "onLaunch" event and an "onActionQuery" render payload. dispatchActionType chooses how
 * the action query result is obtained from the session's channel type and request id: an immediate
 * null result, a payment channel request, or a redirect followed by a channel request. The ACH
 * direct debit path also registers web container listeners that open an OAuth page and notify the
 * page when the app resumes.
 */
package com.alipay.ams.component.sdk.payment.processors.autodebit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.bus.BusEvent;
import com.alipay.ams.component.callback.AsyncCallback;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.ams.component.display.DisplayType;
import com.alipay.ams.component.event.BridgeEventListener;
import com.alipay.ams.component.eventcenter.EventCenter;
import com.alipay.ams.component.eventcenter.EventListener;
import com.alipay.ams.component.flow.BizFlowListener;
import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.model.PaymentBehavior;
import com.alipay.ams.component.popup.PopupViewParams;
import com.alipay.ams.component.popup.RenderOrientation;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.AMSAutoDebit;
import com.alipay.ams.component.sdk.payment.optimize.PreloadHelper;
import com.alipay.ams.component.sdk.payment.processors.BaseProductProcessor;
import com.alipay.ams.component.sdk.payment.processors.esp.PaymentChannelRequestFlowInfo;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.util2.CommonUtils;
import com.alipay.ams.component.util2.PaymentChannelFlow;
import com.alipay.ams.component.util2.PaymentMethodHelper;
import com.alipay.ams.component.util2.RenderDataSender;
import com.alipay.ams.component.util2.SessionValidator;
import com.alipay.ams.component.webbridge.MultiCallbackMerger;
import com.alipay.ams.component.webbridge.RequestParamsBuilder;
import com.alipay.ams.component.webengine.PreRenderListener;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 自助代扣处理类
 */
public class AutoDebitProcessor extends BaseProductProcessor {

  /**
   * Taken from the instance's service registry in init. startBizFlow and the listener registration
   * both use it, so init must run first.
   */
  public WebContainer autoDebitService;
  public MultiCallbackMerger asyncTaskFlow;
  /**
   * Set when the OAuth page is opened and cleared on the next resume event, so the page is
   * notified once per OAuth launch.
   */
  public boolean waitingForOauthLogin = false;

  @Override
  public void init(
      Context context, AMSBaseConfiguration option, String instanceId, BizCallback bizCallback) {
    super.init(context, option, instanceId, bizCallback);
    this.autoDebitService = serviceProvider.getService(WebContainer.logTag, WebContainer.class);
    // Preloads only if PreloadHelper has no entry for the "AUTO_DEBIT" scene.
    if (!PreloadHelper.hasCalledPreload("AUTO_DEBIT")) {
      AMSAutoDebit.preload(context);
    }
  }

  @Override
  public void startBizFlow(
      Context activity, ComponentConfig payContext, BizCallback callback, BizFlowListener listener) {

    super.startBizFlow(activity, payContext, callback, listener);
    SessionValidator.validate(payContext);

    // The merger waits for exactly these two keys, and the names must match the putResult calls
    // below.
    List<String> list = new ArrayList<>();
    list.add("onLaunch");
    list.add("onActionQuery");

    this.asyncTaskFlow = new MultiCallbackMerger(this.instanceId, list, new MultiCallbackMerger.MergerCallback() {
      @Override
      public void onAllComplete(HashMap<String, Object> hashMap) {
        // The page receives the action query result, which is null in the SMS path.
        sendRenderData("AutoDebitProcessor", (RenderDataSender.RenderData) hashMap.get("onActionQuery"));
      }

      @Override
      public void onTasksHasError(Throwable th) {
        // On a task error the page still gets render data, in the form of an empty JSON object.
        sendRenderData("AutoDebitProcessor", new RenderDataSender.RenderData(new JSONObject()));
      }
    });

    PaymentSessionResponse sessionResponse = payContext.getSession();
    // This must follow the merger's creation, because the SMS path puts its result synchronously
    // inside this call.
    dispatchActionType(activity, payContext, listener);

    EventCenter eventCenter = this.serviceProvider.getService("EventCenter", EventCenter.class);
    // The onLaunch result comes from this EventCenter event, which is registered after dispatch,
    // and its stored value is just TRUE.
    eventCenter.addListener("onLaunch", new EventListener() {
      @Override
      public void onEvent(String eventName) {
        asyncTaskFlow.putResult("onLaunch", Boolean.TRUE);
      }
    });

    autoDebitService.getContainerId(sessionResponse);
    // The popup render behavior is reported after dispatch, so on the tokenized REDIRECT path the
    // listener sees the redirect behavior first.
    listener.onBehavior(
        buildRenderBehavior(
            activity,
            RequestParamsBuilder.buildRequestParams(activity, payContext, this.sdkMetaData),
            payContext));
  }

  public final void dispatchActionType(
      Context activity, ComponentConfig payContext, BizFlowListener listener) {

    PaymentSessionResponse sessionResponse = payContext.getSession();
    String sceneId = payContext.getSceneId();
    if (sessionResponse != null && sessionResponse.isAutoDebit()) {
      String type = sessionResponse.getRequestId();
      AlipayLog.i("AutoDebitProcessor", "autoDebit- type: " + type);
      // ACH direct debit is checked before the request id and returns early, so it never reaches
      // the switch. This line assumes the response data and payment info are non-null.
      if ("ACH_DIRECT_DEBIT"
          .equals(sessionResponse.getResponseData().getPaymentInfo().getChannelType())) {
        registerEventListeners(activity, autoDebitService);
        requestPaymentChannelFlow(
            activity,
            payContext,
            sessionResponse,
            sceneId);
        return;
      }

      // The session's request id acts as the action type. An empty id, or any value other than
      // "SMS" or "REDIRECT", puts no action query result here.
      if (!TextUtils.isEmpty(type)) {
        switch (type) {
          case "SMS":
            // SMS needs no channel request, so the action query slot is filled with null at once.
            asyncTaskFlow.putResult("onActionQuery", (Object) null);
            break;
          case "REDIRECT":
            // Only tokenized sessions emit the redirect behavior, but the channel request below
            // runs for every REDIRECT session.
            if (sessionResponse.isTokenized()) {
              listener.onBehavior(
                      new PaymentBehavior(
                              PaymentBehavior.BehaviorType.REDIRECT, buildFastSdkPayloadFromSession()));
            }
            requestPaymentChannelFlow(
                    activity,
                    payContext,
                    sessionResponse,
                    sceneId);
            break;
          default:
            break;
        }
      }
    }
  }

  public final void registerEventListeners(Context context, WebContainer autoDebitService) {
    // 注册URL跳转回调
    autoDebitService.registerEventListener(
            "EVENT_SHOULD_OVERRIDE_URL",
            new BridgeEventListener() {
              @Override
              public boolean onEvent(String instanceId, String eventName, JSONObject params) {
                if (params != null) {
                  String url = params.optString("url");
                  // An empty url is left to default handling. A url containing the OAuth login
                  // path is claimed by returning true, even when the context is not an Activity
                  // and no page is opened.
                  if (TextUtils.isEmpty(url)) {
                    return false;
                  } else if (url.contains("/step/oauth/login")) {
                    // jump oauth page
                    if (context instanceof Activity) {
                      waitingForOauthLogin = true;
                      PaymentMethodHelper.openOauthPage((Activity) context, url);
                    }
                    return true;
                  }
                }
                return false;
              }
            });

    // 注册onResume事件回调
    autoDebitService.registerEventListener(
            "EVENT_ON_ONRESUME",
            new BridgeEventListener() {
              @Override
              public boolean onEvent(String instanceId, String eventName, JSONObject params) {
                if (waitingForOauthLogin) {
                  waitingForOauthLogin = false;
                  BusEvent busEvent = new BusEvent();
                  busEvent.type = "trustlyProceedToChooseAccount";
                  // On the first resume after the OAuth page, this bus event is sent through the
                  // instance's render engine to the container's web view.
                  PreRenderListener.getEngine(instanceId).sendEvent(busEvent, autoDebitService.getWebView());
                }
                // Resume events are always reported as handled, whether or not the flag was set.
                return true;
              }
            });
  }

  public final void requestPaymentChannelFlow(
      Context activity, ComponentConfig payContext, PaymentSessionResponse response, String sceneId) {
    PaymentChannelRequestFlowInfo channelRequestFlowInfo = new PaymentChannelRequestFlowInfo();
    // Channel requests from this processor always ask for the security SDK.
    channelRequestFlowInfo.shouldUseSecuritySdk = true;

    PaymentChannelFlow.request(
            activity,
            payContext,
            channelRequestFlowInfo,
            new AsyncCallback<RenderDataSender.RenderData>() {
              @Override
              public void callback(RenderDataSender.RenderData result) {
                // Whatever render data the channel flow returns becomes the action query result
                // that the merger passes on to the page.
                asyncTaskFlow.putResult("onActionQuery", result);
              }
            });
  }

  /**
   * 构建代扣寻域behavior
   */
  public static PaymentBehavior buildRenderBehavior(
          Context context, String deepLink, ComponentConfig config) {
    // This mutates the shared configuration, forcing the display type to popup for this flow.
    config.getConfiguration().setOption("displayType", DisplayType.POPUP.toString());
    PaymentBehavior.BehaviorBuilder behaviorBuilder = new PaymentBehavior.BehaviorBuilder();
    // The cast requires an Activity, and any other Context throws ClassCastException.
    PopupViewParams popupViewParams = new PopupViewParams((Activity) context, deepLink);
    behaviorBuilder.payload = popupViewParams;
    // Landscape devices get PORTRAIT_FULL and portrait devices get plain PORTRAIT. The payload
    // object is already in the builder, so setting the orientation after assignment still reaches
    // the behavior.
    popupViewParams.orientation =
            CommonUtils.isLandscape(context)
                    ? RenderOrientation.PORTRAIT_FULL
                    : RenderOrientation.PORTRAIT;

    return new PaymentBehavior(PaymentBehavior.BehaviorType.RENDER, behaviorBuilder);
  }
}
