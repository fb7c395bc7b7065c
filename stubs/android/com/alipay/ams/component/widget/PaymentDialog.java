// Stand-in for the payment SDK's absent core (not served): PaymentDialog, the "leave the payment?" dialog.
package com.alipay.ams.component.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.alipay.ams.component.config.DialogConfig;

public class PaymentDialog {
    public interface DialogListener {
        void onContinue();

        void onLeave();
    }

    private final Context context;
    private final DialogListener listener;
    private DialogConfig config = new DialogConfig();

    public PaymentDialog(Context context, DialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setConfig(DialogConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(config.title)
                .setMessage(config.message)
                .setPositiveButton(config.continueText, (d, w) -> listener.onContinue())
                .setNegativeButton(config.leaveText, (d, w) -> listener.onLeave())
                .show();
    }
}
