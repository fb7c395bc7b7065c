/*
 * Decides from a payment session response whether the payment should go straight to a fast SDK
 * launch, and performs that launch from the response's auth URL info. The three predicates only
 * read flags on the response. handleFastSdkCall is the step that acts, passing the resolved URLs
 * and the tokenized flag to PaymentMethodHelper.launchFastSdk.
 */
package com.alipay.ams.component.sdk.payment.fastsdk;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.paysession.AuthUrlInfo;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.util2.PaymentMethodHelper;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class FastSdkProcessor {
  /**
   * Because && binds tighter than ||, this is true in two cases: a tokenized EasyPay V1 response
   * that is not available, or a tokenized auto-debit response whose request id equals "REDIRECT".
   * Every other combination returns false.
   */
  public static boolean isFastSdkCall(PaymentSessionResponse paymentSessionResponse) {
    if (paymentSessionResponse.isEasyPayV1()
            && !paymentSessionResponse.isAvailable()
            && paymentSessionResponse.isTokenized()
        || paymentSessionResponse.isAutoDebit()
            && TextUtils.equals("REDIRECT", paymentSessionResponse.getRequestId())
            && paymentSessionResponse.isTokenized()) {
      return true;
    }
    return false;
  }

  public static boolean isAutoDebitPay(PaymentSessionResponse paymentSessionResponse) {
    return paymentSessionResponse.isAutoDebitPayWallet();
  }

  public static boolean isAutoDebitPayFastSdkCall(PaymentSessionResponse paymentSessionResponse) {
    return paymentSessionResponse.isTokenized();
  }

  public static void handleFastSdkCall(Context context, PaymentSessionResponse sessionResponse) {
    if (sessionResponse.getResponseData() != null
        && sessionResponse.getResponseData().getAuthUrlInfo() != null) {
      AuthUrlInfo authUrlInfo = sessionResponse.getResponseData().getAuthUrlInfo();
      String appId = authUrlInfo.getAppId();
      String authUrl = authUrlInfo.getAuthUrl();
      String fallbackUrl = authUrlInfo.getFallbackUrl();
      String redirectUrl = authUrlInfo.getRedirectUrl();
      // The gateway URL stands in for all three only when the fallback, auth and redirect URLs are
      // all empty and a gateway URL exists. For example, auth "", fallback "", redirect "" and
      // gateway "g" launch with "g" three times, while the app id is always taken as is.
      if (TextUtils.isEmpty(authUrlInfo.getFallbackUrl())
          && TextUtils.isEmpty(authUrlInfo.getAuthUrl())
          && TextUtils.isEmpty(authUrlInfo.getRedirectUrl())
          && !TextUtils.isEmpty(authUrlInfo.getGatewayUrl())) {
        authUrl = authUrlInfo.getGatewayUrl();
        fallbackUrl = authUrlInfo.getGatewayUrl();
        redirectUrl = authUrlInfo.getGatewayUrl();
      }
      PaymentMethodHelper.launchFastSdk(
          context,
          appId,
          authUrl,
          fallbackUrl,
          redirectUrl,
          false,
          sessionResponse.isTokenized());
      // Returning here keeps the error log below for a response with no response data or no auth
      // URL info, in which case nothing is launched.
      return;
    }
    AlipayLog.e("FastSdkProcessor", "metaData\u6216\u8005authUrlInfo\u5bf9\u8c61\u4e3anull");
  }
}
