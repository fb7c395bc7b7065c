/*
 * Turns an auto-debit pay session into either a redirect behavior or a fatal error. init keeps no
 * state, and startBizFlow validates the session and then reports exactly one behavior to the
 * listener.
 */
package com.alipay.ams.component.sdk.payment.processors.autodebit;

import android.content.Context;

import com.alipay.ams.component.flow.BizFlowListener;
import com.alipay.ams.component.method.PaymentMethod;
import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.model.PaymentBehavior;
import com.alipay.ams.component.model.PaymentError;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.fastsdk.FastSdkProcessor;
import com.alipay.ams.component.sdk.payment.processors.esp.ESPProcessorUtil;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.util2.SessionValidator;

/**
 * 自助代扣处理类
 */
public class AutoDebitPayProcessor implements PaymentMethod {

  public static final String TAG = "AutoDebitPayProcessor";

  @Override
  public void init(
      Context context, AMSBaseConfiguration option, String instanceId, BizCallback bizCallback) {}

  @Override
  public void startBizFlow(
      Context activity, ComponentConfig payContext, BizCallback callback, BizFlowListener listener) {
    SessionValidator.validate(payContext);

    PaymentSessionResponse sessionResponse = payContext.getSession();
    // A redirect needs a session that is both an auto-debit pay wallet and tokenized. Any other
    // session, including a wallet session that is not tokenized, gets the fatal parameter error.
    if (FastSdkProcessor.isAutoDebitPay(sessionResponse) &&
            sessionResponse.isTokenized()) {
      PaymentBehavior.RedirectPayload redirectPayload =
              ESPProcessorUtil.buildFastSdkPayloadFromSession(sessionResponse);
      // Forced on here, whatever the shared payload builder set.
      redirectPayload.useSecuritySdk = true;
      listener.onBehavior(
              new PaymentBehavior(PaymentBehavior.BehaviorType.REDIRECT, redirectPayload));
    } else {
      PaymentError paymentError = new PaymentError();
      paymentError.code = "SDK_CREATEPAYMENT_PARAMETER_ERROR";
      paymentError.message = "Abnormal response data, interface failure, or unsupported payment method.";
      paymentError.isFatal = true;
      listener.onBehavior(paymentError);
    }
  }
}
