// Stand-in for the payment SDK's absent core (not served): PaymentSheetLauncher, shows a wallet's payment sheet.
package com.alipay.ams.component.paymentsheet;

import android.content.Context;

public interface PaymentSheetLauncher {
    boolean showPaymentSheet(Context context, String paymentData);
}
