/*
 * Holds process-wide state for a payment dialog: a parsed dialog configuration and an allow flag
 * read from an API response, reached through a lazily created shared instance. Callers set or
 * clear the configuration, load the flag, then call showDialog, which builds a new dialog from
 * whatever configuration is current at that moment.
 */
package com.alipay.ams.component.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.widget.PaymentDialog;
import com.alipay.ams.component.config.DialogConfig;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogWrapperManager {

    public DialogConfig config = null;
    public boolean enabled;
    public boolean allowed = false;
    public static DialogWrapperManager instance;

    public void showDialog(Context context, PaymentDialog.DialogListener listener) {
        PaymentDialog paymentDialog = new PaymentDialog(context, listener);
        paymentDialog.setConfig(config);
        paymentDialog.show();
    }

    public void setConfig(JSONObject config) {
        this.config = DialogConfig.fromJson(config);
    }

    /**
     * Null or empty input leaves allowed as it was; {"allow":true} sets it true, valid JSON
     * without that key sets it false, and malformed JSON is logged and leaves it unchanged.
     */
    public void loadAllowed(String apiData) {
        if (TextUtils.isEmpty(apiData)) {
            return;
        }
        try {
            JSONObject result = new JSONObject(apiData);
            allowed = result.optBoolean("allow", false);
        } catch (JSONException e) {
            AlipayLog.w("AMSDialogWrapperManager", e);
        }
    }

    public void clearConfig() {
        config = null;
    }

    public static synchronized DialogWrapperManager getInstance() {
        if (instance == null) {
            instance = new DialogWrapperManager();
        }
        return instance;
    }

    public DialogConfig getConfig() {
        return config;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
