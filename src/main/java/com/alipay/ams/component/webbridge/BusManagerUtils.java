/*
 * Connects plugins and event handlers to the per-instance message bus, with every helper looking
 * up its BusManager, PreRenderListener or ServiceRegistry entry by the given instanceId, so calls
 * for different instances do not mix. A plugin is registered twice: once with the web view's
 * pre-render listener and once on the bus through an adapter. An event handler goes first into the
 * instance's EventCenter and then onto the bus. subscribeWebEvents declares the fixed set of event
 * names the bus routes to the web side, and clearBus empties that instance's bus.
 */
package com.alipay.ams.component.webbridge;

import com.alipay.ams.component.checkout.EventHandlerBusAdapter;
import com.alipay.ams.component.eventcenter.EventCenter;
import com.alipay.ams.component.eventcenter.EventHandler;
import com.alipay.ams.component.registry.ConfigService;
import com.alipay.ams.component.registry.ServiceRegistry;
import com.alipay.ams.component.webengine.PreRenderListener;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.bridge.bus.BusManager;
import com.alipay.plus.webview.bridge.bus.BusSubscriber;
import com.alipay.plus.webview.bridge.bus.adapter.JSPluginBusAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusManagerUtils {
    private static final List<BusSubscriber> subscribers = new ArrayList<>();

    /**
     * Subscribes the subscriber as given, with no adapter around it, to the bus of this instance.
     */
    public static void subscribe2(String instanceId, BusSubscriber busSubscriber) {
        BusManager.getInstance(instanceId).subscribe(busSubscriber);
    }

    /**
     * Non-overriding form of registerPluginOverridable: the bus adapter reports false from
     * isOverride.
     */
    public static void registerPlugin(String instanceId, JSPlugin jsPlugin){
        registerPluginOverridable(instanceId, jsPlugin, false);
    }

    /**
     * The web view registration and the bus subscription both use the same plugin object, so it
     * answers calls from the page and from the bus alike.
     */
    public static void registerPluginOverridable(String instanceId, JSPlugin jsPlugin, boolean overrideable) {
        //registe plugins to webview
        PreRenderListener.getInstance(instanceId).registerPlugin(jsPlugin);
        //register plugins to bus
        JSPluginBusAdapter jsPluginBusAdapter = new JSPluginBusAdapter(jsPlugin) {
            @Override
            public boolean isOverride() {
                // Returns the flag captured from the enclosing call, so each adapter keeps the
                // value it was created with.
                return overrideable;
            }
        };
        BusManager.getInstance(instanceId).subscribe(jsPluginBusAdapter);
    }

    /**
     * Both services are fetched from the same instance registry before anything is registered.
     */
    public static void registerEventHandler(String instanceId, EventHandler eventHandler){
        EventCenter eventCenter = ServiceRegistry.getInstance(instanceId)
                .getService("EventCenter", EventCenter.class);
        ConfigService configService = ServiceRegistry.getInstance(instanceId)
                .getService(ConfigService.SERVICE_KEY, ConfigService.class);
        // Without an EventCenter nothing is registered, neither in the center nor on the bus; the
        // failure is only reported through ConfigService under a fixed event key.
        if(eventCenter==null){
            Map<String, Object> params = new HashMap<>();
            params.put("errorMessage",  "eventCenterService cannot be null!");

            configService.report("BusManagerUtils_registerEventHandlerToBus_error", params);
            return;
        }
        // The same handler is registered in the EventCenter and wrapped for the bus, so it can
        // receive events from either path.
        eventCenter.register(eventHandler);
        EventHandlerBusAdapter eventHandlerToBusAdapter = new EventHandlerBusAdapter(instanceId, eventHandler);
        BusManager.getInstance(instanceId).subscribe(eventHandlerToBusAdapter);
    }

    public static void clearBus(String instanceId) {
        BusManager.getInstance(instanceId).clear();
    }

    public static void subscribeWebEvents(String instanceId) {
        // Each call declares one event name, or several in one call, that the bus handles as a web
        // event for this instance; names grouped in one call, such as the three global-data
        // operations, are passed together.
        BusManager.getInstance(instanceId).subscribeEventForWeb("reportAnalytics");
        BusManager.getInstance(instanceId).subscribeEventForWeb("getRemoteText");
        BusManager.getInstance(instanceId).subscribeEventForWeb("getOption");
        BusManager.getInstance(instanceId).subscribeEventForWeb("httpRequest");
        BusManager.getInstance(instanceId).subscribeEventForWeb("setGlobalData", "getGlobalData", "clearGlobalData");
        BusManager.getInstance(instanceId).subscribeEventForWeb("popupWindow");
        BusManager.getInstance(instanceId).subscribeEventForWeb("onRedirect");
        BusManager.getInstance(instanceId).subscribeEventForWeb("sendMuitiAppEventToSdk");
        BusManager.getInstance(instanceId).subscribeEventForWeb("onDestroy");
        BusManager.getInstance(instanceId).subscribeEventForWeb("onEventCallback");
        BusManager.getInstance(instanceId).subscribeEventForWeb("showLoading", "dismissLoading");
        BusManager.getInstance(instanceId).subscribeEventForWeb("showCommonDialog");
        BusManager.getInstance(instanceId).subscribeEventForWeb("saveStringResourceCache", "getStringResourceCache", "removeStringResourceCache");
        BusManager.getInstance(instanceId).subscribeEventForWeb("preloadApp", "manifestOfflineApp");
        BusManager.getInstance(instanceId).subscribeEventForWeb("showPermissionDialog");
        BusManager.getInstance(instanceId).subscribeEventForWeb("getRemoteConfig", "getPaymentSessionData", "getMerchantConfiguration");
    }

}
