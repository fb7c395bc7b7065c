/*
 * Builds the URL of the checkout web page that a component loads. getUrl uses a configured
 * checkout URL when there is one. Otherwise, once bindConfig has supplied a PaymentSessionConfig,
 * it builds a versioned path from the product scene, scene key and web version. In both cases it
 * then appends this.params through UrlBuilder2. buildUrl resolves the web version from the version
 * source, then from the locally saved latest version, then from the SDK default, records which
 * source applied, and logs the result. The constructor seeds the timeout and start-time params
 * that end up in the query string.
 */
package com.alipay.ams.component.resource;

import android.text.TextUtils;

import com.alipay.ams.component.config.CommonConfigStore;
import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.config.SessionManager;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.paysession.ExtendInfo;
import com.alipay.ams.component.paysession.PaymentSessionConfig;
import com.alipay.ams.component.product.ProductType;
import com.alipay.ams.component.util.AppContextHolder;
import com.alipay.ams.component.util2.ConfigStore;
import com.alipay.ams.component.util2.UrlBuilder2;
import com.alipay.ams.component.util2.VersionUtils;
import com.alipay.ams.component.webmonitor.WebMonitor;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class CheckoutResource extends BaseResource {
    // 默认H5的路径
    public static final String defaultAppPath = ResourceConstants.hostPrefix + "component-app";

    /**
     * Scope passed to error logging and used as the LogEvent channel.
     */
    public String bizScope;
    /**
     * Set by bindConfig. While it is null, getUrl builds no path and returns the configured URL
     * with params.
     */
    public PaymentSessionConfig appInfo;
    public ExtendInfo versionSource;

    /**
     * Uses "singleton" as the biz scope.
     */
    public CheckoutResource(AMSBaseConfiguration configuration) {
        this(configuration, "singleton");
    }

    public String getUrl() {
        String url = ConfigOptions.getCheckoutUrl(configuration);
        String appPath;
        // With no configured checkout URL, the base path is chosen by product scene:
        // ELEMENT_PAYMENT gets elementPath, and every other scene gets defaultAppPath.
        if (TextUtils.isEmpty(url)) {
            if (this.appInfo != null && (this.appInfo.getProductScene() != null)
                    && TextUtils.equals(this.appInfo.getProductScene(), "ELEMENT_PAYMENT")) {
                // ELEMENT_PAYMENT 使用 elements 的地址
                appPath = ResourceConstants.elementPath;
            } else {
                appPath = defaultAppPath;
            }
        } else {
            // 如果设置了URL地址
            appPath = null;
        }
        // 未设置 checkout 地址时，使用app地址+子路径
        if (this.appInfo != null && appPath != null) {
            // A path is built only when a config is bound and no checkout URL is configured.
            url = buildUrl(appPath);
        }
        // Params are appended whichever way the URL was obtained, including a configured one.
        return UrlBuilder2.appendParams(url, this.params);
    }

    public final String getWebVersion() {
        if (this.versionSource == null) {
            return "";
        }
        Object merchantId = this.params.get("merchantId");
        if (merchantId == null) {
            merchantId = "";
        }
        try {
            // 获取 Web代码 版本号
            ConfigStore.queryVersion(this.versionSource.getSdkUpgradeInfo(),
                    "versions", merchantId.toString(), this.appInfo.getProductScene());
        } catch (Exception e) {
            // A failed version lookup is logged under bizScope and not rethrown.
            EventLogger.logErrorWithException(bizScope, "getWebVersion failed", e);
        }
        return "";
    }

    /**
     * Uses the stored web URL for the scene, and falls back to getFallbackUrl when none is stored.
     */
    public final String resolveVersion(String scene) {
        String url = CommonConfigStore.getWebUrl(AppContextHolder.getAppContext(), scene);
        if (TextUtils.isEmpty(url)) {
            return getFallbackUrl(scene);
        }
        return url;
    }


    public final String buildUrl(final String path) {
        // Falls back to scene version "1.0" when no config is bound.
        String productSceneVersion = this.appInfo == null ? "1.0" : this.appInfo.getProductSceneVersion();
        String webVersion;
        String url;
        // EASY_PAY skips the versioned layout entirely: the path argument is ignored and the URL
        // comes from resolveVersion.
        if (this.appInfo != null && TextUtils.equals(this.appInfo.getProductScene(), ProductType.EASY_PAY.name())) {
            return resolveVersion(this.appInfo.getProductScene());
        }

        // 返回webVersion
        webVersion = getWebVersion();
        // appMatched stays true only when the version came from getWebVersion; the stored version
        // and the SDK default both set it to false.
        boolean appMatched = true;
        // 如果 WebCode 为空，那么尝试从配置里面取

        if (TextUtils.isEmpty(webVersion)) {
            // The storage key is the SDK default version followed by the product scene, so saved
            // versions are kept per SDK version and scene. If nothing is stored, the SDK default
            // itself is used.
            webVersion = CommonConfigStore.getLatestVersion(AppContextHolder.getAppContext(),
                    VersionUtils.defaultValue + this.appInfo.getProductScene());
            if (TextUtils.isEmpty(webVersion)) {
                webVersion = VersionUtils.defaultValue;
            }
            appMatched = false;
        } else {
            // 如果能从后台取到版本信息，那么保存该版本到本地，和sdkVer一起作为KEY
            CommonConfigStore.saveLatestVersion(AppContextHolder.getAppContext(),
                    VersionUtils.defaultValue + this.appInfo.getProductScene(), webVersion);
        }
        // The upgrade event is logged only while a session is current, because its session data is
        // read from that session.
        if (SessionManager.getCurrent() != null) {
            LogEvent.createInChannel(this.bizScope, "").withEventAlias("sdk_event_appUpgradeInfo")
                    .withParam("appUpgradeVersion",
                            (Object) webVersion)
                    .withParam("processResult", appMatched)
                    .withParam("sessionData", (Object) SessionManager.getCurrent().getSessionData())
                    .logBehavior();
        }
        // 记录WebVersion
        WebMonitor.getInstance().record("webAppVersion", webVersion);
        // ELEMENT_PAYMENT at scene version 1.0 uses the elements pages layout. With path P and
        // version V, this gives P/elements/V/pages/element_payment/index.html?appMatched=true.
        // Other scenes give P/sceneKey/sceneVersion/index.V.html?appMatched=false; %b prints true
        // or false.
        if (TextUtils.equals(this.appInfo.getProductScene(), "ELEMENT_PAYMENT")
                && TextUtils.equals(productSceneVersion, "1.0")) {
            // ELEMENT_PAYMENT应该直接使用pages路径
            url = String.format("%s/elements/%s/pages/%s/index.html?appMatched=%b",
                    path,
                    webVersion,
                    this.appInfo.getProductScene().toLowerCase(),
                    appMatched);
        } else {
            url = String.format("%s/%s/%s/index.%s.html?appMatched=%b",
                    path,
                    this.appInfo.getSceneKey(), productSceneVersion, webVersion,
                    appMatched);
        }
        AlipayLog.i("CheckoutResource", this.appInfo.getProductScene() + ": " +
                productSceneVersion + " sdkVersion: " + VersionUtils.defaultValue
                + " webVersion: " + webVersion + url);
        return url;
    }

    /**
     * Must run before getUrl can build a path. Both references are stored as given, so later
     * changes to these objects affect the URL.
     */
    public void bindConfig(PaymentSessionConfig appInfo, ExtendInfo versionSource) {
        this.appInfo = appInfo;
        this.versionSource = versionSource;
    }


    /**
     * The (int) cast truncates the configured timeout. The value sent is that timeout minus
     * timeoutReserve; for example, a 30000 timeout with a 2000 reserve is sent as "28000".
     */
    public CheckoutResource(AMSBaseConfiguration configuration, String bizScope) {
        super(configuration);
        this.bizScope = bizScope;
        final int componentTimeout = (int) ConfigOptions.getComponentTimeout(configuration);
        this.params.put("componentTimeout", "" + (componentTimeout - ConfigOptions.timeoutReserve));
        this.params.put("_componentStartTime", "" + ConfigOptions.getComponentStartTime(configuration));
    }

}
