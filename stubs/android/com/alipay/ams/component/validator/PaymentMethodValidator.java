// Stand-in for the payment SDK's absent core (not served): PaymentMethodValidator (wallet side): a session is valid when it parsed and names a product scene.
package com.alipay.ams.component.validator;

import com.alipay.ams.component.session.PaymentSessionResponse;

public class PaymentMethodValidator {
    public static boolean isValid(PaymentSessionResponse session) {
        return session != null && session.isConfirmRequired();
    }
}
