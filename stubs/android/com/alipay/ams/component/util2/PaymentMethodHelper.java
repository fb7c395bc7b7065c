// Stand-in for the payment SDK's absent core (not served): PaymentMethodHelper, which opens payment apps, browsers and redirect urls with intents.
package com.alipay.ams.component.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class PaymentMethodHelper {
    private static final String TAG = "PaymentMethodHelper";

    public static class RedirectInfo {
        public final String normalUrl;
        public final String appLinkUrl;
        public final String schemeUrl;
        public final String paymentMethod;

        public RedirectInfo(JSONObject json) {
            JSONObject j = json == null ? new JSONObject() : json;
            normalUrl = j.optString("normalUrl", null);
            appLinkUrl = j.optString("applinkUrl", j.optString("appLinkUrl", null));
            schemeUrl = j.optString("schemeUrl", null);
            paymentMethod = j.optString("paymentMethodType", null);
        }

        public boolean isUrlInvalid() {
            return TextUtils.isEmpty(normalUrl) && TextUtils.isEmpty(appLinkUrl) && TextUtils.isEmpty(schemeUrl);
        }
    }

    public static class RedirectResult {
        private final boolean success;

        public RedirectResult(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    private static boolean open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            AlipayLog.w(TAG, "cannot open " + url, e);
            return false;
        }
    }

    /** Tries the app link, then the scheme url, then the web url. */
    public static RedirectResult redirect(Context context, String normalUrl, String appLinkUrl, String schemeUrl, String paymentMethod, boolean inApp) {
        return new RedirectResult(open(context, appLinkUrl) || open(context, schemeUrl) || open(context, normalUrl));
    }

    public static RedirectResult handleRedirect(Context context, RedirectInfo info, String appId) {
        return redirect(context, info.normalUrl, info.appLinkUrl, info.schemeUrl, info.paymentMethod, false);
    }

    public static boolean launch(Activity activity, String params) {
        try {
            return handleRedirect(activity, new RedirectInfo(new JSONObject(params)), null).isSuccess();
        } catch (Exception e) {
            return false;
        }
    }

    public static void launch(Activity activity, String url, String eventName, boolean inApp, String instanceId) {
        open(activity, url);
    }

    public static void launchFastSdk(Context context, String appId, String authUrl, String fallbackUrl, String redirectUrl, boolean inApp, boolean tokenized) {
        if (!open(context, authUrl)) {
            open(context, fallbackUrl);
        }
    }

    public static boolean matchesUrl(String expected, String url) {
        if (TextUtils.isEmpty(expected) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri a = Uri.parse(expected);
        Uri b = Uri.parse(url);
        return TextUtils.equals(a.getScheme(), b.getScheme()) && TextUtils.equals(a.getHost(), b.getHost())
                && TextUtils.equals(a.getPath(), b.getPath());
    }

    public static void openExternalBrowser(Context context, String url) {
        open(context, url);
    }

    public static void openOauthPage(Activity activity, String url) {
        open(activity, url);
    }
}
