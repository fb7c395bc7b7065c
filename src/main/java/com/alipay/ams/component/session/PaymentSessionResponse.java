/*
 * Parses a payment session string of &&-separated segments with an optional trailing Base64
 * metadata segment, and exposes the decoded metadata through queries. The constructor splits the
 * raw string and keeps all of it as sessionString when there are exactly three segments, otherwise
 * everything before the last &&. It then derives sessionKey from sessionString and, when there are
 * four or more segments, decodes the last one into PaymentSessionMetaData. The queries check
 * responseData and the nested config before reading it and otherwise return null, "" or false, so
 * a response whose metadata never parsed can still be queried. create wraps the constructor and
 * turns any exception into a logged null.
 */
package com.alipay.ams.component.session;

import android.text.TextUtils;

import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.paysession.ExtendInfo;
import com.alipay.ams.component.paysession.PaymentMethod;
import com.alipay.ams.component.paysession.PaymentMethodInfoView;
import com.alipay.ams.component.paysession.PaymentSessionConfig;
import com.alipay.ams.component.paysession.PaymentSessionMetaData;
import com.alipay.ams.component.paysession.SecurityConfig;
import com.alipay.ams.component.util2.Base64Util;
import com.alipay.ams.component.util2.VersionUtils;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class PaymentSessionResponse {
    public final String sessionString;
    public String sessionKey;
    public PaymentSessionMetaData responseData;
    public JSONObject metaData;

    public static PaymentSessionResponse createSingleton(String sessionString) {
        // Uses the fixed instance id "singleton" for its log entries.
        return create("singleton", sessionString);
    }

    public static PaymentSessionResponse create(String instanceId, String sessionString) {
        try {
            // Returns null instead of throwing when the constructor fails. Examples are a null
            // string, or one with no "&&", where lastIndexOf returns -1 and substring throws.
            return new PaymentSessionResponse(instanceId, sessionString);
        } catch (Exception e) {
            EventLogger.logErrorIn(instanceId, "AMSPaymentSessionResponse.create#2", "invalid param!");
            return null;
        }
    }

    public String getRequestId() {
        // Falls back to an empty string when there is no metadata or no action config.
        if (responseData != null && responseData.getActionConfig() != null) {
            return responseData.getActionConfig().getRequestId();
        }
        return "";
    }

    public PaymentSessionResponse(String instanceId, String sessionString) {
        // Example: "a&&b&&c" splits into three parts and is kept whole, with no metadata.
        // "a&&b&&c&&M" splits into four, so sessionString becomes "a&&b&&c" and M is decoded.
        // "a&&b" splits into two, so sessionString becomes "a" and no key is found.
        String results[] = sessionString.split("&&");
        if (results.length == 3) {//只有sessionString字符串
            this.sessionString = sessionString;
        } else {
            this.sessionString = sessionString.substring(0, sessionString.lastIndexOf("&&"));
        }
        // Must run after sessionString is assigned, because parseSessionKey reads that field.
        // Because the method is final, no subclass can override this call made from the
        // constructor.
        parseSessionKey();

        if (results.length >= 4) {
            // The metadata is the text after the last "&&". For "a&&b&&c&&d&&e" only "e" is
            // decoded, and "d" stays in sessionString.
            String metaDataBase64 = sessionString.substring(sessionString.lastIndexOf("&&") + 2);
            String data = "";
            try {
                data = new String(Base64Util.decode(metaDataBase64));
            } catch (Exception e) {
                // On a decoding failure data stays empty, is still passed to
                // PaymentSessionMetaData.create, and the constructor continues. metaData is set
                // only if that call returns a non-null result.
                EventLogger.logErrorIn(instanceId, "AMSPaymentSessionResponse", "Decode base64 error!");
            }

            responseData = PaymentSessionMetaData.create(instanceId, data);
            if (responseData != null) {
                metaData = responseData.getMetaJson();
            }
        }

        if (metaData != null) {
            AlipayLog.i("AMSPaymentSessionData", "session-metaData : " + metaData);
        }

        if (responseData != null && responseData.getExtendInfo() != null) {
            // Logs the H5 version that extendInfo selects for the SDK's default version value.
            AlipayLog.i("AMSPaymentSessionData", "session-extendInfo : " + responseData.getExtendInfo().getH5VersionBySdkVersion(instanceId, VersionUtils.defaultValue));
        }
    }

    public JSONObject getMetaData() {
        return metaData;
    }

    public ExtendInfo getExtendInfo() {
        if (responseData != null) {
            return responseData.getExtendInfo();
        }
        return null;
    }

    public PaymentSessionMetaData getResponseData() {
        return responseData;
    }

    /**
     * Returns the session config, the same object that getSessionConfig yields.
     */
    public PaymentSessionConfig getProductInfo() {
        if (responseData != null) {
            return responseData.getSessionConfig();
        }
        return null;
    }

    public String getSessionString() {
        return sessionString;
    }

    public String getProductScene() {
        PaymentSessionConfig paymentSessionConfig = getProductInfo();
        if (paymentSessionConfig == null) {
            return null;
        }
        return paymentSessionConfig.getProductScene();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Returns the metadata's SecurityConfig, or null when there is no metadata.
     */
    public SecurityConfig getAmountInfo() {
        if (responseData != null) {
            return responseData.getSecurityConfig();
        }
        return null;
    }

    public String getProductInfoJson() {
        if (responseData != null && responseData.getSessionConfig() != null) {
            return responseData.getSessionConfig().toString();
        }
        return "";
    }

    public boolean isAutoPayable() {
        if (responseData != null && responseData.getActionConfig() != null) {
            return responseData.getActionConfig().isAutoPayable();
        }
        return false;
    }

    public boolean isAutoDebit() {
        // Matches only the scene "AUTO_DEBIT". isAutoDebitPayWallet instead needs scene
        // "AUTO_DEBIT_PAY" with version "1.0" and category "WALLET", so no response satisfies
        // both.
        return responseData != null && responseData.getSessionConfig() != null && "AUTO_DEBIT".equals(responseData.getSessionConfig().getProductScene());
    }

    public boolean isAutoDebitPayWallet() {
        return responseData != null && responseData.getSessionConfig() != null && "1.0".equals(responseData.getSessionConfig().getProductSceneVersion()) && "AUTO_DEBIT_PAY".equals(responseData.getSessionConfig().getProductScene()) && "WALLET".equals(responseData.getSessionConfig().getPaymentMethodCategoryType());
    }

    /**
     * 是否支持支付
     */
    public boolean isAvailable() {
        if (responseData != null && responseData.getActionConfig() != null) {
            return responseData.getActionConfig().isAvailable();
        }
        return false;
    }

    /**
     * 是否为银行卡收银台支付
     */
    public boolean isCardCashierPayment() {
        return responseData != null && responseData.getSessionConfig() != null && "CARD".equals(responseData.getSessionConfig().getPaymentMethodCategoryType()) && "CASHIER_PAYMENT".equals(responseData.getSessionConfig().getProductScene());
    }

    /**
     * 是否容易支付
     */
    public boolean isEasyPay() {
        // True for any scene version. isEasyPayV1 and isEasyPayV2 additionally require version
        // "1.0" or "2.0".
        return responseData != null && responseData.getSessionConfig() != null && "EASY_PAY".equals(responseData.getSessionConfig().getProductScene());
    }

    public boolean isEasyPayV1() {
        return responseData != null && responseData.getSessionConfig() != null && "1.0".equals(responseData.getSessionConfig().getProductSceneVersion()) && "EASY_PAY".equals(responseData.getSessionConfig().getProductScene());
    }

    public boolean isEasyPayV2() {
        return responseData != null && responseData.getSessionConfig() != null && "2.0".equals(responseData.getSessionConfig().getProductSceneVersion()) && "EASY_PAY".equals(responseData.getSessionConfig().getProductScene());
    }

    public boolean isElementPayment() {
        return responseData != null && responseData.getSessionConfig() != null && "ELEMENT_PAYMENT".equals(responseData.getSessionConfig().getProductScene());
    }

    public boolean isSubmitted() {
        // Reports the metadata's need-account-confirm-page flag.
        return responseData != null && responseData.isNeedAccountConfirmPage();
    }

    /**
     * 是否已经绑定了支付方式
     */
    public boolean isTokenized() {
        return responseData != null && responseData.getActionConfig() != null && responseData.getActionConfig().isTokenized();
    }

    public boolean isBindable() {
        // Needs both isBindable and isBindingEnabled to be true on the action config.
        return responseData != null && responseData.getActionConfig() != null && responseData.getActionConfig().isBindable() && responseData.getActionConfig().isBindingEnabled();
    }

    public boolean isAuthorized() {
        return responseData != null && responseData.getActionConfig() != null && responseData.getActionConfig().isAuthorized();
    }

    public boolean isConfirmRequired() {
        // Requires metadata, a session config and a non-empty sessionString, then returns whether
        // the config has a product scene.
        if (responseData == null) {
            return false;
        }
        if (responseData.getSessionConfig() == null) {
            return false;
        }
        if (TextUtils.isEmpty(sessionString)) {
            return false;
        }
        return responseData.getSessionConfig().hasProductScene();
    }

    public boolean isVaulting() {
        return responseData != null && responseData.getSessionConfig() != null && "VAULTING".equals(responseData.getSessionConfig().getProductScene());
    }

    public boolean isAllowed() {
        return responseData != null && responseData.getActionConfig() != null && responseData.getActionConfig().isAllowed();
    }

    public final void parseSessionKey() {
        // Takes the second &&-separated segment as the key, but only when there are at least three
        // segments; otherwise sessionKey stays null.
        if (!TextUtils.isEmpty(sessionString)) {
            String[] augments = sessionString.split("&&");
            if (augments.length > 2) {
                this.sessionKey = augments[1];
            }
        }
    }

    public PaymentSessionConfig getSessionConfig() {
        return getProductInfo();
    }

    public PaymentMethodInfoView getPaymentMethodInfo() {
        if (responseData != null) {
            return responseData.getPaymentMethodInfoView();
        }
        return null;
    }

    public PaymentMethod getPaymentMethod() {
        PaymentMethodInfoView info = getPaymentMethodInfo();
        // Null when there is no metadata or no method info view.
        return info != null ? info.getPaymentMethod() : null;
    }
}
