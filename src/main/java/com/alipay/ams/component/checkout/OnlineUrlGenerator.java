/*
 * Builds the web checkout URL for a payment session. buildCheckoutUrl returns a configured
 * checkout URL when one is set. Otherwise it picks a base path from the product scene and passes
 * it to genCheckoutUrl. genCheckoutUrl resolves a web app version, reports it as a request
 * parameter, a tracked event and an attribute, and formats a page path for the scene. The EASY_PAY
 * scene skips all of that and takes its URL from checkout info through buildUrlFromConfig.
 * Resolved versions and EASY_PAY URLs are saved through CommonConfigStore, so a later lookup that
 * finds no remote version falls back to the last saved one.
 */
package com.alipay.ams.component.checkout;

import android.text.TextUtils;

import com.alipay.ams.component.resource.BaseResource;
import com.alipay.ams.component.resource.ResourceConstants;
import com.alipay.ams.component.config.CommonConfigStore;
import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.product.ProductType;
import com.alipay.ams.component.core.ComponentConfig;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.paysession.ExtendInfo;
import com.alipay.ams.component.paysession.PaymentMethod;
import com.alipay.ams.component.paysession.PaymentSessionConfig;
import com.alipay.ams.component.util.AppContextHolder;
import com.alipay.ams.component.util2.ConfigStore;
import com.alipay.ams.component.util2.UrlBuilder;
import com.alipay.ams.component.util2.UrlBuilder2;
import com.alipay.ams.component.util2.VersionUtils;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class OnlineUrlGenerator extends BaseResource {

    // 组件化地址
    public static final String COMPONENT_APP_URL = ResourceConstants.hostPrefix + "component-app";

    public final ComponentConfig session;
    public final ConfigService eventTracker;

    /**
     * Supplies the SDK upgrade info that getWebVersion reads. While it is null, no remote version
     * is found and the saved or default version is used instead.
     */
    public ExtendInfo configProvider;

    public void setConfigProvider(ExtendInfo configProvider) {
        this.configProvider = configProvider;
    }

    public String buildCheckoutUrl() {
        PaymentSessionConfig config = session.getPaymentSession().getSessionConfig();
        PaymentMethod method = session.getPaymentSession().getPaymentMethod();

        // A non-empty checkout URL from the config options wins. applicationUrl then stays null,
        // so that URL goes to UrlBuilder2 without any generation.
        String defaultCheckoutUrl = ConfigOptions.getCheckoutUrl(this.config);
        String applicationUrl = null;

        if (TextUtils.isEmpty(defaultCheckoutUrl)) {
            boolean isSessionConfigExist = config != null && config.getProductScene() != null;
            boolean isElementsProduct =
                    isSessionConfigExist && TextUtils.equals(config.getProductScene(),
                            "ELEMENT_PAYMENT");

            // Uses the same test as the auto-debit branch in genCheckoutUrl, so the elements base
            // path and the trustly page are chosen together. method must be non-null when the
            // scene is AUTO_DEBIT with category APM.
            boolean isAutoDebitProduct =
                    isSessionConfigExist && TextUtils.equals(config.getProductScene(),
                            "AUTO_DEBIT") && TextUtils.equals(config.getPaymentMethodCategoryType(), "APM")
                            && TextUtils.equals(method.getMethodType(), "ACH_DIRECT_DEBIT");
            if (isElementsProduct || isAutoDebitProduct) {
                applicationUrl = ResourceConstants.elementPath;
            } else {
                applicationUrl = COMPONENT_APP_URL;
            }
        }

        // Generation needs a session config. Without one, the default URL, possibly empty, is
        // passed on instead.
        return UrlBuilder2.build(config != null && applicationUrl != null
                ? genCheckoutUrl(applicationUrl, config, method)
                : defaultCheckoutUrl, settings);
    }

    public final String genCheckoutUrl(String applicationUrl, PaymentSessionConfig config,
                                  PaymentMethod method) {
        String version = config.getProductSceneVersion();
        // EASY_PAY skips version resolution, event tracking and the appMatched parameter.
        if (TextUtils.equals(config.getProductScene(), ProductType.EASY_PAY.name())) {
            return buildUrlFromConfig(config.getProductScene());
        }

        String webVersion = getWebVersion(config);
        boolean matched = !TextUtils.isEmpty(webVersion);
        // Saved versions are keyed by the VersionUtils default value (logged as sdkVersion) plus
        // the scene. A different SDK value therefore never reads a version saved under another.
        String key = VersionUtils.defaultValue + config.getProductScene();
        // A remote match overwrites the saved version. A miss falls back to the saved one, then to
        // the VersionUtils default. Example: with no configProvider and nothing saved, webVersion
        // becomes VersionUtils.defaultValue and matched is false.
        if (matched) {
            CommonConfigStore.saveLatestVersion(AppContextHolder.getAppContext(), key, webVersion);
        } else {
            webVersion = CommonConfigStore.getLatestVersion(AppContextHolder.getAppContext(), key);
            if (TextUtils.isEmpty(webVersion)) {
                webVersion = VersionUtils.defaultValue;
            }
        }

        addParam("appMatched", String.valueOf(matched));

        // The upgrade event is tracked only when the session has extra info. The webAppVersion
        // attribute below is set either way.
        if (session.getExtraInfo() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("appUpgradeVersion", webVersion);
            params.put("processResult", matched);
            params.put("sessionData", session.getSessionData());
            params.put("eventAlias", "sdk_event_appUpgradeInfo");
            eventTracker.trackEvent("a3753.b101271.c388189.d512358", params);
        }

        eventTracker.setAttribute("webAppVersion", webVersion);
        String url;

        // Only version 1.0 of ELEMENT_PAYMENT uses the elements page layout; other versions fall
        // through to the generic pattern. Generic example: base X, scene key cashier, version 2.0,
        // web version 1.4.0, matched false gives X/cashier/2.0/index.1.4.0.html?appMatched=false.
        if (TextUtils.equals(config.getProductScene(), "ELEMENT_PAYMENT") && TextUtils.equals(version, "1.0")) {
            url = String.format("%s/elements/%s/pages/%s/index.html?appMatched=%b",
                    applicationUrl, webVersion, config.getProductScene().toLowerCase(), matched);
        } else if (TextUtils.equals(config.getProductScene(), "AUTO_DEBIT") && TextUtils.equals(config.getPaymentMethodCategoryType(), "APM")
                && TextUtils.equals(method.getMethodType(), "ACH_DIRECT_DEBIT")) {
            url = String.format("%s/auto-debit/%s/pages/trustly/index.html?appMatched=%b",
                    applicationUrl, webVersion, matched);
        } else {
            url = String.format("%s/%s/%s/index.%s.html?appMatched=%b",
                    applicationUrl, config.getSceneKey(), version, webVersion, matched);
        }

        AlipayLog.i("OnlineUrlGenerator",
                "genCheckoutUrl#version:" + config.getProductScene() + ": " + version +
                        " sdkVersion: " + VersionUtils.defaultValue +
                        " webVersion: " + webVersion
                        + "================= url的值：" + url);
        return url;
    }

    /**
     * Returns the URL built from the session's checkout info. If that info is absent or yields an
     * empty URL, it returns getDefaultUrl instead. Only the checkout-info path saves its result
     * under the product type.
     */
    public final String buildUrlFromConfig(String productType) {
        ExtendInfo extendInfo = null;
        if (session.getExtraInfo() != null) {
            extendInfo = session.getExtraInfo().getExtendInfo();
        }
        if (extendInfo != null && extendInfo.getCheckoutInfo() != null) {
            String checkoutUrl = getCheckoutUrlByCheckoutInfo(extendInfo.getCheckoutInfo());
            if (TextUtils.isEmpty(checkoutUrl)) {
                checkoutUrl = getDefaultUrl(productType);
            }
            CommonConfigStore.saveWebUrl(AppContextHolder.getAppContext(), productType, checkoutUrl);
            return checkoutUrl;
        } else {
            return getDefaultUrl(productType);
        }
    }

    /**
     * Returns an empty string for a null or empty array and when building throws, so callers test
     * the result with isEmpty. A null session string is sent as empty.
     */
    public final String getCheckoutUrlByCheckoutInfo(JSONArray checkoutInfo) {
        if (checkoutInfo == null || checkoutInfo.length() == 0) {
            return "";
        }

        try {
            String data = session.getPaymentSession().getSessionString();
            return UrlBuilder.buildUrlByCheckoutInfo(checkoutInfo, data == null ? "" : data);
        } catch (Exception e) {
            EventLogger.logErrorWithException(session.getLogTag(), "getCheckoutUrlByCheckoutInfo failed", e);
        }

        return "";
    }

    // 获取WebVersion
    public final String getWebVersion(PaymentSessionConfig config) {
        // An empty result means no remote match. It is returned when configProvider is unset, when
        // the lookup throws, and when getConfigValue yields an empty value.
        String webVersion = "";
        if (configProvider == null) {
            return webVersion;
        }

        String data = session.getPaymentSession().getSessionString();
        try {
            webVersion =
                    ConfigStore.getConfigValue(configProvider.getSdkUpgradeInfo(),
                            "versions",
                            data == null ? "" : data,
                            config.getProductScene(),
                            VersionUtils.defaultValue);
        } catch (Exception e) {
            EventLogger.logErrorWithException(session.getLogTag(), "getWebVersion failed", e);
        }

        return webVersion;
    }

    /**
     * The event tracker is looked up by the session's log tag, so this generator reports through
     * the tracker registered under that tag.
     */
    public OnlineUrlGenerator(ComponentConfig session) {
        super(session.getBaseConfig());

        this.session = session;
        this.eventTracker = ServiceRegistry.forTag(session.getLogTag()).getService(ConfigService.EVENT_TRACKER, ConfigService.class);
    }
}
