/*
 * Derives two optimization flags from a payment session response: whether a query result may be
 * composed from session data, and whether the pay call may be submitted ahead. Every branch of the
 * constructor sets both flags to the same value, so they are always equal.
 */
package com.alipay.ams.component.sdk.payment.optimize;

import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.url.DoubleFaUrl;

public class AmsRequestOptimizeLogic {
  public boolean allowComposeQueryResultFromSessionData = false;
  public boolean allowSubmitPayCallAhead = false;

  public AmsRequestOptimizeLogic(PaymentSessionResponse paymentSessionResponse) {
    // A null response leaves both flags at their false defaults.
    if (paymentSessionResponse == null) {
      return;
    }
    allowComposeQueryResultFromSessionData = false;
    allowSubmitPayCallAhead = false;
    // The checks run in order and the first match wins, so bank-transfer quick pay enables both
    // flags before the EasyPay checks are reached.
    if (DoubleFaUrl.isBankTransferQuickPay(paymentSessionResponse)) {
      allowComposeQueryResultFromSessionData = true;
      allowSubmitPayCallAhead = true;
      return;
    }
    // For EasyPay V1 the flags are the inverse of isAutoPayable. For V2 they are enabled only when
    // the response is available and not auto-payable, and any other session type keeps them false.
    if (paymentSessionResponse.isEasyPayV1()) {
      if (paymentSessionResponse.isAutoPayable()) {
        allowComposeQueryResultFromSessionData = false;
        allowSubmitPayCallAhead = false;
        return;
      } else {
        allowComposeQueryResultFromSessionData = true;
        allowSubmitPayCallAhead = true;
        return;
      }
    }
    if (paymentSessionResponse.isEasyPayV2()) {
      if (paymentSessionResponse.isAvailable()) {
        if (paymentSessionResponse.isAutoPayable()) {
          allowComposeQueryResultFromSessionData = false;
          allowSubmitPayCallAhead = false;
          return;
        } else {
          allowComposeQueryResultFromSessionData = true;
          allowSubmitPayCallAhead = true;
          return;
        }
      }
      allowComposeQueryResultFromSessionData = false;
      allowSubmitPayCallAhead = false;
    }
  }

  public static AmsRequestOptimizeLogic decideOptimizeOption(
      PaymentSessionResponse paymentSessionResponse) {
    return new AmsRequestOptimizeLogic(paymentSessionResponse);
  }

  public boolean isAllowComposeQueryResultFromSessionData() {
    return this.allowComposeQueryResultFromSessionData;
  }

  public boolean isAllowSubmitPayCallAhead() {
    return this.allowSubmitPayCallAhead;
  }
}
