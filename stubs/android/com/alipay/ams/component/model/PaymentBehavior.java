// Stand-in for the payment SDK's absent core (not served): PaymentBehavior, what a product flow asks the UI to do next: render a page or redirect.
package com.alipay.ams.component.model;

import com.alipay.ams.component.view.BusEventRequest;

public class PaymentBehavior {
    public enum BehaviorType {
        RENDER, REDIRECT
    }

    public static class BehaviorBuilder {
        public Object payload;
        public BusEventRequest viewParams;
    }

    public static class RedirectPayload {
        public String appId;
        public String authUrl;
        public String fallbackUrl;
        public String redirectUrl;
        public boolean useSecuritySdk;
    }

    public final BehaviorType type;
    public final BehaviorBuilder builder;
    public final RedirectPayload redirectPayload;

    public PaymentBehavior(BehaviorType type, BehaviorBuilder builder) {
        this.type = type;
        this.builder = builder;
        this.redirectPayload = null;
    }

    public PaymentBehavior(BehaviorType type, RedirectPayload redirectPayload) {
        this.type = type;
        this.builder = null;
        this.redirectPayload = redirectPayload;
    }
}
