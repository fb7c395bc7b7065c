/*
 * Handles the one-time "onLaunch" event for one app id. It binds the container's web view to the
 * bus service and tracks the launch duration, then claims the event in EventCenter so that the
 * remaining steps run only once. After the claim it logs the behavior, subscribes web events and
 * reports that the page has loaded. All services come from ServiceRegistry for the id given to the
 * constructor.
 */
package com.alipay.ams.component.handlers;

import com.alipay.ams.component.bridge2.ApiBusManagerService;
import com.alipay.ams.component.webbridge.BusManagerUtils;
import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.monitor.EventType;
import com.alipay.ams.component.monitor.PerformanceReporter;
import com.alipay.ams.component.service.BehaviorTracker;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.Map;

public class OnLaunchHandler extends EventHandler {

    private final String appId;

    private final ConfigService logger;

    private final ApiBusManagerService pageStatusService;

    private final WebContainer webViewHolder;

    private final EventCenter eventCenter;

    /**
     * Each service is fetched once here, so the handler keeps using the instances registered for
     * bizId when it was built.
     */
    public OnLaunchHandler(String bizId) {

        this.appId = bizId;

        logger = ServiceRegistry.forAppId(bizId).getService(ConfigService.CONFIG_SERVICE,
                ConfigService.class);

        pageStatusService = ServiceRegistry.forAppId(bizId).getService(ApiBusManagerService.serviceTag,
                ApiBusManagerService.class);

        webViewHolder = ServiceRegistry.forAppId(bizId).getService(WebContainer.logTag, WebContainer.class);

        eventCenter = ServiceRegistry.forAppId(bizId).getService("EventCenter", EventCenter.class);
    }

    @Override
    public String getEventName() {
        return "onLaunch";
    }

    @Override
    public boolean handleEvent(EventData eventData) {
        // Registration and the duration tracking below run before the consume check, so they
        // happen on every onLaunch call, repeats included.
        pageStatusService.registerWeb2(webViewHolder.getWebView());

        Map<String, Object> bt = new HashMap<>();
        // Duration is the milliseconds since the start time held by the config service: a start of
        // 1000 and a current time of 3500 give 2500.
        bt.put("duration", System.currentTimeMillis() - logger.getStartTime());
        logger.track("a3753.b101271.c388189.d512359", bt);

        // Once "onLaunch" has been claimed, consume returns false, and the handler stops here and
        // reports the event as not handled.
        if (!eventCenter.consume("onLaunch")) {
            AlipayLog.e("OnLaunchEventHandlers", "Event: " + "onLaunch" + " already consumed");
            return false;
        }

        ServiceRegistry.forAppId(appId).getService(BehaviorTracker.BEHAVIOR_TRACKER, BehaviorTracker.class).logEvent("sdk_onLaunch");
        AlipayLog.i("OnLaunchEventHandlers", "Event: onLaunch");

        // subscribe web event
        BusManagerUtils.subscribeWebEvents(appId);

        if (webViewHolder.isDropInMode()) {
            webViewHolder.cancelTimeout();
        }

        // The load report needs the web view's original url, so it is skipped while no web view is
        // held.
        if (webViewHolder.getWebView() != null) {
            PerformanceReporter.report(EventType.PAGE_BIZ_LOADED, System.currentTimeMillis(), webViewHolder.getWebView().getOriginalUrl(), null);
        }
        return true;
    }
}
