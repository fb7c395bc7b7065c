// Stand-in for the payment SDK's absent core (not served): PaymentBehavior (the element processor's render request).
package com.alipay.ams.component.m;

import com.alipay.ams.component.popup.PopupViewParams;

public class PaymentBehavior {
    public enum BehaviorType {
        RENDER, REDIRECT
    }

    public static class BehaviorBuilder {
        public PopupViewParams popupBehaviorParams;
    }

    public final BehaviorType type;
    public final BehaviorBuilder builder;

    public PaymentBehavior(BehaviorType type, BehaviorBuilder builder) {
        this.type = type;
        this.builder = builder;
    }
}
