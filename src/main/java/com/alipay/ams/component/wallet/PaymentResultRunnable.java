/*
 * Reports a finished payment to the task's callback. SDK_PAYMENT_ERROR and SDK_PAYMENT_FAIL go to
 * onError, and every other code goes to onSuccess, each with the message.
 */
package com.alipay.ams.component.wallet;

public class PaymentResultRunnable implements Runnable {
  private final PaymentTask paymentTask;
  private final String code;
  private final String message;

  public PaymentResultRunnable(
      PaymentTask paymentTask,
      String code,
      String message
  ) {
    this.paymentTask = paymentTask;
    this.code = code;
    this.message = message;
  }

  @Override
  public void run() {
    // code must be non-null because equals is called on it.
    if (code.equals("SDK_PAYMENT_ERROR")
        || code.equals("SDK_PAYMENT_FAIL")) {
      paymentTask.callback.onError(code, message);
    } else {
        paymentTask.callback.onSuccess(code, message);
    }
  }
}
