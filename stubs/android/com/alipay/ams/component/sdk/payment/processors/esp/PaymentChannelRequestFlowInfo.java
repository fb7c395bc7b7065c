// Stand-in for the payment SDK's absent core (not served): PaymentChannelRequestFlowInfo, how an EasyPay flow talks to the gateway.
package com.alipay.ams.component.sdk.payment.processors.esp;

public class PaymentChannelRequestFlowInfo {
    public boolean shouldUseSecuritySdk;
    public boolean canSubmitPayFromSdk;
    public boolean needCallbackUrlInSubmitPay;
}
