/*
 * Mutable settings object for the component SDK: locale, product id, source scheme, logging and
 * analytics switches, a free-form option map and a set of callback listeners. Each setter simply
 * stores its value, and setOption returns the same object so options can be chained. The option
 * map can be read back as strings one key at a time or converted whole into a JSONObject; toString
 * reports options, analytics, locale and the debug flag but not the listeners or the product id.
 */
package com.alipay.ams.component.sdk;

import com.alipay.ams.component.sdk.callback.OnBeforeSubmitListener;
import com.alipay.ams.component.sdk.callback.OnCheckoutListener;
import com.alipay.ams.component.sdk.callback.OnCreateComponentListener;
import com.alipay.ams.component.sdk.callback.OnGlobalListener;
import com.alipay.ams.component.sdk.callback.OnSubmitPayListener;
import com.alipay.ams.component.log.EventLogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * AMSBaseConfiguration is a base class for AMS Component SDK.
 */
public class AMSBaseConfiguration {
    public static final String PRODUCT_AUTO_DEBIT = "AUTO_DEBIT";
    public static final String PRODUCT_CASHIER_PAYMENT = "CASHIER_PAYMENT";
    public static final String PRODUCT_EASY_PAY = "EASY_PAY";
    public static final String PRODUCT_VAULTING = "VAULTING";

    public OnGlobalListener mOnGlobalListener;
    public Locale mLocale;
    public Map<String, Object> options = new HashMap<>();
    /**
     * Product id starts as EASY_PAY until setProductId replaces it; the four PRODUCT_ constants
     * are the values defined here, but any string is stored as given.
     */
    public String mProductId = PRODUCT_EASY_PAY;
    public String mFromScheme = "";
    public OnBeforeSubmitListener onBeforeSubmitListener;
    public OnSubmitPayListener onSubmitPayListener;
    public OnCreateComponentListener onCreateComponentListener;
    public OnCheckoutListener onCheckoutListener;

    public boolean analyticsEnabled = true;
    public boolean showDebugLog = false;

    public AMSBaseConfiguration(Locale locale) {
        mLocale = locale;
    }

    /**
     * Without an explicit locale the configuration defaults to English, United States.
     */
    public AMSBaseConfiguration() {
        this(new Locale("en", "US"));
    }

    public Locale getLocale() {
        return mLocale;
    }

    public void setLocale(Locale locale) {
        mLocale = locale;
    }

    public boolean isShowDebugLog() {
        return showDebugLog;
    }

    public void setShowDebugLog(boolean showDebugLog) {
        this.showDebugLog = showDebugLog;
    }

    /**
     * Set custom option for AMS Components.
     */
    public AMSBaseConfiguration setOption(String key, Object option) {
        options.put(key, option);
        return this;
    }

    /**
     * Returns the option's toString, so an Integer 3 comes back as "3"; an absent key and a key
     * stored with a null value both give null.
     */
    public String getOption(String key) {
        if (options.containsKey(key)) {
            Object obj = options.get(key);
            return obj == null ? null : obj.toString();
        }
        return null;
    }

    /**
     * Returns the field itself rather than a copy, so changes made through it show up in getOption
     * and optionsToJSONObject.
     */
    public Map<String, Object> getOptions() {
        return options;
    }

    /**
     * Builds a new JSONObject from the current map on each call; if building it throws, the
     * exception is logged and null is returned, so callers must handle null.
     */
    public JSONObject optionsToJSONObject() {
        try {
            return new JSONObject(options);
        } catch (Exception e) {
            EventLogger.logException("AMSBaseConfiguration-optionsToJSONObject", e);
        }
        return null;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public void setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
    }
    public void setOnBeforeSubmitListener(OnBeforeSubmitListener onBeforeSubmitListener) {
        this.onBeforeSubmitListener = onBeforeSubmitListener;
    }
    public void setOnCreateComponentListener(OnCreateComponentListener onCreateComponentListener) {
        this.onCreateComponentListener = onCreateComponentListener;
    }
    public void setOnSubmitPayListener(OnSubmitPayListener onSubmitPayListener) {
        this.onSubmitPayListener = onSubmitPayListener;
    }
    public OnBeforeSubmitListener getOnBeforeSubmitListener() {
        return this.onBeforeSubmitListener;
    }
    public OnSubmitPayListener getOnSubmitPayListener() { return this.onSubmitPayListener; }
    public OnCreateComponentListener getOnCreateComponentListener() { return this.onCreateComponentListener; }
    public OnGlobalListener getOnGlobalListener() {
        return this.mOnGlobalListener;
    }

    public void setOnGlobalListener(OnGlobalListener onGlobalListener) {
        this.mOnGlobalListener = onGlobalListener;
    }
    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setFromScheme(String fromScheme) {
        this.mFromScheme = fromScheme;
    }

    public String getFromScheme() {
        return mFromScheme;
    }
    public void setOnCheckoutListener(OnCheckoutListener onCheckoutListener) {
        this.onCheckoutListener = onCheckoutListener;
    }
    public OnCheckoutListener getOnCheckoutListener() { return this.onCheckoutListener; }



    @Override
    public String toString() {
        return "AMSBaseConfiguration{" +
                "options=" + options +
                ", analyticsEnabled=" + analyticsEnabled +
                ", mLocale=" + mLocale +
                ", showDebugLog=" + showDebugLog +
                '}';
    }
}
