/*
 * Shared base for product processors. init records the instance id, the callback, a weak Context
 * and the instance's ServiceRegistry, and startBizFlow records the ComponentConfig. Both must run
 * before sendRenderData or buildFastSdkPayloadFromSession, because those methods read that stored
 * state.
 */
package com.alipay.ams.component.sdk.payment.processors;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.flow.BizFlowListener;
import com.alipay.ams.component.method.PaymentMethod;
import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.model.PaymentBehavior;
import com.alipay.ams.component.paysession.AuthUrlInfo;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.util2.RenderDataSender;

import java.lang.ref.WeakReference;

public class BaseProductProcessor implements PaymentMethod {
  public String instanceId;
  public RenderDataSender renderDataSender;
  public BizCallback sdkMetaData;
  /**
   * Held weakly, so once the Context has been collected, sendRenderData silently does nothing.
   */
  public WeakReference<Context> contextWeakReference;
  public ComponentConfig paymentContext;
  public ServiceRegistry serviceProvider;

  @Override
  public void init(
      Context component,
      AMSBaseConfiguration option,
      String instanceId,
      BizCallback bizCallback) {
    this.contextWeakReference = new WeakReference<>(component);
    this.instanceId = instanceId;
    // startBizFlow overwrites this again with the callback passed to it.
    this.sdkMetaData = bizCallback;
    this.serviceProvider = ServiceRegistry.getInstance(instanceId);
  }

  @Override
  public void startBizFlow(
      Context component,
      ComponentConfig bizContext,
      BizCallback bizCallback,
      BizFlowListener bizFlowListener) {
    this.sdkMetaData = bizCallback;
    this.paymentContext = bizContext;
  }

  public void sendRenderData(String processorName, RenderDataSender.RenderData renderData) {
    sendRenderData(processorName, renderData, null);
  }

  public void sendRenderData(
      String processorName,
      RenderDataSender.RenderData renderData,
      RenderDataSender.RenderCallback renderCallback) {
    WeakReference<Context> contextWeakReference = this.contextWeakReference;
    if (contextWeakReference != null && contextWeakReference.get() != null) {
      // The sender is created once, from the processor name, instance id and payment context of
      // the first call. Later calls reuse it even if they pass another name or startBizFlow has
      // since stored a new context.
      if (this.renderDataSender == null) {
        this.renderDataSender = new RenderDataSender(processorName, this.instanceId, this.paymentContext);
      }
      this.renderDataSender.send(this.contextWeakReference.get(), renderData, renderCallback);
    }
  }

  public PaymentBehavior.RedirectPayload buildFastSdkPayloadFromSession() {
    // There are no null checks here: paymentContext, its session, the response data and the auth
    // URL info must all be present, or this throws NullPointerException.
    AuthUrlInfo authUrlInfo =
        this.paymentContext.getSession().getResponseData().getAuthUrlInfo();
    String appId = authUrlInfo.getAppId();
    String authUrl = authUrlInfo.getAuthUrl();
    String fallbackUrl = authUrlInfo.getFallbackUrl();
    String redirectUrl = authUrlInfo.getRedirectUrl();
    PaymentBehavior.RedirectPayload redirectPayload = new PaymentBehavior.RedirectPayload();
    // The gateway URL replaces the auth, fallback and redirect URLs only when all three are empty
    // and a gateway URL is present.
    if (TextUtils.isEmpty(authUrlInfo.getFallbackUrl())
        && TextUtils.isEmpty(authUrlInfo.getAuthUrl())
        && TextUtils.isEmpty(authUrlInfo.getRedirectUrl())
        && !TextUtils.isEmpty(authUrlInfo.getGatewayUrl())) {
      authUrl = authUrlInfo.getGatewayUrl();
      fallbackUrl = authUrlInfo.getGatewayUrl();
      redirectUrl = authUrlInfo.getGatewayUrl();
    }
    redirectPayload.appId = appId;
    redirectPayload.authUrl = authUrl;
    redirectPayload.fallbackUrl = fallbackUrl;
    redirectPayload.redirectUrl = redirectUrl;
    // The payload built here always requests the security SDK.
    redirectPayload.useSecuritySdk = true;
    return redirectPayload;
  }
}
