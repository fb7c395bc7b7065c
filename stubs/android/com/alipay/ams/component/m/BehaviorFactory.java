// Stand-in for the payment SDK's absent core (not served): BehaviorFactory, which turns the merchant's session data into the first render request.
package com.alipay.ams.component.m;

import com.alipay.ams.component.h0.ComponentParams;

import org.json.JSONObject;

public class BehaviorFactory {
    public static PaymentBehavior createBehavior(String sessionData, ComponentParams params) {
        PaymentBehavior.BehaviorBuilder builder = new PaymentBehavior.BehaviorBuilder();
        return new PaymentBehavior(PaymentBehavior.BehaviorType.RENDER, builder);
    }
}
