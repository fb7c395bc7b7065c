// Stand-in for the payment SDK's absent core (not served): the payment state the stand-in checkout reports.
// Default UNPAID: a checkout ends with SDK_PAYMENT_FAIL. Only a test's own call to set() may change it
// (PENDING -> SDK_PAYMENT_PROCESSING, PAID -> SDK_PAYMENT_SUCCESSFUL); no app code calls it.
package com.alipay.ams.component.sdk.payment;

public final class PaymentStandIn {
    public enum State {
        UNPAID, PENDING, PAID
    }

    private static volatile State state = State.UNPAID;

    private PaymentStandIn() {
    }

    public static State get() {
        return state;
    }

    public static void set(State newState) {
        state = newState == null ? State.UNPAID : newState;
    }

    public static void reset() {
        state = State.UNPAID;
    }

    /** The event code a finished checkout reports for the current state. */
    public static String resultEventCode() {
        switch (state) {
            case PAID:
                return "SDK_PAYMENT_SUCCESSFUL";
            case PENDING:
                return "SDK_PAYMENT_PROCESSING";
            default:
                return "SDK_PAYMENT_FAIL";
        }
    }
}
