// Stand-in for the payment SDK's absent core (not served): PaymentSheetLauncher (the same launcher under another package).
package com.alipay.ams.component.launcher;

public interface PaymentSheetLauncher extends com.alipay.ams.component.paymentsheet.PaymentSheetLauncher {
}
