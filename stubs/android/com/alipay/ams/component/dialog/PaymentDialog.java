// Stand-in for the payment SDK's absent core (not served): PaymentDialog (the dialog's listener under another package).
package com.alipay.ams.component.dialog;

public class PaymentDialog {
    public interface DialogListener extends com.alipay.ams.component.widget.PaymentDialog.DialogListener {
    }
}
