/*
 * Decides whether a payment response can go to the payment task and, if so, starts it.
 * canHandleResponse requires a successful response, a valid com.alipay.sdk.app.PayTask class
 * according to AlipayClassUtils, and data that parses into exactly one wallet. handlePayment
 * parses the same data again, takes that wallet's order info and runs a PaymentTask through
 * TaskExecutor. Results reach the caller through PaymentCallback.
 */
package com.alipay.ams.component.wallet;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.framework.adapter.exports.AlipayClassUtils;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.payment.PaymentResponse;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.task.TaskExecutor;
import com.alipay.ams.component.validator.PaymentMethodValidator;
import com.alipay.ams.component.wallet.WalletList.RedirectionInfo;
import com.alipay.ams.component.wallet.WalletList.Wallet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletLauncher {
    public boolean canHandleSession(PaymentSessionResponse session) {
        return PaymentMethodValidator.isValid(session);
    }

    public boolean canHandleResponse(PaymentResponse response) {
        if (response == null || !response.isSuccess()) {
            return false;
        }

        if (!AlipayClassUtils.isClassValid("com.alipay.sdk.app.PayTask")) {
            return false;
        }

        if (TextUtils.isEmpty(response.getData())) {
            return false;
        }

        WalletList wallet = null;
        // A malformed payload is logged and treated as no wallet, so the check returns false
        // instead of throwing.
        try {
            wallet = parsePaymentData(response.getData());
        } catch (Exception e) {
            // swallow it
            EventLogger.logException("AlipayCNWalletLauncher#parsePaymentData#exception", e);
        }

        return canHandlePayment(wallet);
    }

    public void handlePayment(Context context, PaymentResponse paymentResponse,
                              PaymentCallback paymentCallback) {
        try {
            // Any failure while parsing or starting the task ends in onError with
            // SDK_PAYMENT_ERROR. This covers empty data and a missing or empty wallet list.
            WalletList wallet = parsePaymentData(paymentResponse.getData());
            handlePayment(context, wallet, paymentCallback);
        } catch (Exception e) {
            EventLogger.logException("AlipayCNWalletLauncher#handlePayment#exception", e);
            paymentCallback.onError("SDK_PAYMENT_ERROR", "Other payment error.");
        }
    }

    /**
     * Expects at least one wallet and uses only the first, which canHandlePayment guarantees is
     * the only one. Missing redirection info gives an empty order info, while a missing orderInfo
     * key leaves it null.
     */
    public final void handlePayment(Context context, WalletList wallets, PaymentCallback callback) {
        RedirectionInfo redirectionInfo = wallets.getWallets().get(0).getRedirectionInfo();
        String orderInfo = redirectionInfo == null ? "" : redirectionInfo.getOrderInfo();
        TaskExecutor.execute(new PaymentTask(this, context, orderInfo, callback));
    }

    public final boolean canHandlePayment(WalletList walletList) {
        if (walletList == null) {
            return false;
        }

        // Exactly one wallet is required. Zero wallets, several wallets, or a payload without a
        // wallets key (wallets null) all fail.
        return walletList.getWallets() != null && walletList.getWallets().size() == 1;
    }

    /**
     * Returns null for empty data and throws for text that is not a JSON object. A payload without
     * a wallets key gives a list whose wallets stay null.
     */
    public static WalletList parsePaymentData(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        WalletList walletList = new WalletList();
        JSONObject jsonObject = new JSONObject(data);
        if (jsonObject.has("wallets")) {
            walletList.setWallets(parseWallets(jsonObject.getJSONArray("wallets")));
        }

        return walletList;
    }

    /**
     * Entries without redirectionInfo are dropped, so canHandlePayment counts only wallets that
     * carry it. Example: [{redirectionInfo:{orderInfo:a}}, {}] yields one wallet. getJSONObject
     * throws on an entry that is not an object, which ends the whole parse.
     */
    public static List<Wallet> parseWallets(JSONArray wallets) throws Exception {
        List<Wallet> list = new ArrayList<>();
        if (wallets != null) {
            for (int i = 0; i < wallets.length(); i++) {
                JSONObject walletJson = wallets.getJSONObject(i);
                if (walletJson != null) {
                    Wallet wallet = new Wallet();
                    if (walletJson.has("redirectionInfo")) {
                        RedirectionInfo redirectionInfo = new RedirectionInfo();
                        JSONObject redirectJson = walletJson.getJSONObject("redirectionInfo");
                        if (redirectJson.has("appIdentifier")) {
                            redirectionInfo.setAppIdentifier(redirectJson.getString("appIdentifier"));
                        }

                        if (redirectJson.has("schemeUrl")) {
                            redirectionInfo.setSchemeUrl(redirectJson.getString("schemeUrl"));
                        }

                        if (redirectJson.has("applinkUrl")) {
                            redirectionInfo.setApplinkUrl(redirectJson.getString("applinkUrl"));
                        }

                        if (redirectJson.has("normalUrl")) {
                            redirectionInfo.setNormalUrl(redirectJson.getString("normalUrl"));
                        }

                        if (redirectJson.has("orderInfo")) {
                            redirectionInfo.setOrderInfo(redirectJson.getString("orderInfo"));
                        }

                        wallet.setRedirectionInfo(redirectionInfo);
                        list.add(wallet);
                    }
                }
            }
        }

        return list;
    }

    public interface PaymentCallback {
        void onSuccess(String resultStatus, String memo);

        void onError(String resultStatus, String memo);
    }

    public boolean canHandle(PaymentResponse response) {
        return canHandleResponse(response);
    }
}
