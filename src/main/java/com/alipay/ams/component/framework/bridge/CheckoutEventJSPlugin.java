/*
 * Receives messages posted from the web page through a JS bridge action and routes each one to the
 * BridgeBus of the checkout instance it names. Buses sit in one static map keyed by instance id,
 * so every plugin instance in the process shares the same registry. Construction fills the map,
 * and destroy removes that plugin's bus. A message is parsed, validated, logged and bound to the
 * calling WebView, then dispatched on a ThreadUtils.post task while the page gets its response
 * straight away.
 */
package com.alipay.ams.component.framework.bridge;

import android.text.TextUtils;

import com.alipay.ams.component.bus.BridgeBus;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.thread.ThreadUtils;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CheckoutEventJSPlugin extends JSPlugin {

    /**
     * Creation counter appended so logs from separate plugin instances can be told apart, e.g. the
     * third plugin created logs as CheckoutEventJSPlugin3.
     */
    private String TAG;
    private BridgeBus mBus;
    public static int sCreateCnt;
    private static Map<String, BridgeBus> mBusMap = new ConcurrentHashMap<>();

    public static BridgeBus getBridgeBus(String instanceId) {
        return mBusMap.get(instanceId);
    }

    public static void registerBus(BridgeBus busInstance) {
        mBusMap.put(busInstance.getInstanceId(), busInstance);
    }

    public CheckoutEventJSPlugin(BridgeBus busInstance) {
        sCreateCnt++;
        TAG = "CheckoutEventJSPlugin" + sCreateCnt;
        mBus = busInstance;
        registerBus(busInstance);
        // Also stored under the empty-string key, replacing whatever was there, so getBridgeBus
        // with that key yields the bus of the most recently constructed plugin.
        mBusMap.put("", busInstance);
    }

    @JSPluginAction
    public void checkoutToSdkMessage(final JSPluginContext apiContext, String jsonStr) throws Exception {
        try {
            final BridgeBus.BridgeEvent bridgeEvent = BridgeBus.BridgeEvent.parse(jsonStr);
            // Messages without a payload name or instance id are rejected with INVALID_PARAM
            // before any bus is looked up.
            if (null == bridgeEvent || TextUtils.isEmpty(bridgeEvent.payload.name) || TextUtils.isEmpty(bridgeEvent.instanceId)) {
                LogEvent.create("a3753.b101271.c388189.d512363").withEventAlias("sdk_error_receive_message_from_web").withParam("errorMessage", (Object) "invalid param ").logBehavior();
                apiContext.sendJSONResponse(JSPluginContext.INVALID_PARAM);
                return;
            }
            if (bridgeEvent.shouldLog()) {
                LogEvent.create("a3753.b101271.c388217.d512457").withEventAlias("sdk_event_receiveMessageFromWeb").withParam("eventName", (Object) bridgeEvent.getEventName()).logBehavior();
            }
            if (TextUtils.isEmpty(bridgeEvent.instanceId)) {
                LogEvent.create("a3753.b101271.c388189.d512363").withEventAlias("sdk_error_receive_message_from_web").withParam("errorMessage", (Object) "instanceId is null").logBehavior();
                return;
            }
            AlipayLog.v(TAG, "checkoutMessage: bridgeEvent " + bridgeEvent.getEventName() + " " + System.currentTimeMillis());

            final BridgeBus bus = mBusMap.get(bridgeEvent.instanceId);
            if (bus == null) {
                LogEvent.create("a3753.b101271.c388189.d512363").withEventAlias("sdk_error_receive_message_from_web").withParam("errorMessage", (Object) "bus is null").logBehavior();
                return;
            }
            // Runs before the type and id checks, so the bus ends up holding the WebView of the
            // latest message routed to it, even one rejected below.
            if (null == bus.getWebView() || bus.getWebView() != apiContext.getWebView()) {
                bus.setWebView(apiContext.getWebView());
            }
            if (!TextUtils.equals("APP_TO_SDK", bridgeEvent.type)) {
                LogEvent.create("a3753.b101271.c388189.d512363").withEventAlias("sdk_error_receive_message_from_web").withParam("errorMessage", (Object) ("errorEventName " + bridgeEvent.type)).logBehavior();
                apiContext.sendJSONResponse(JSPluginContext.INVALID_PARAM);
                return;
            }
            // The message id must equal the bus's own id, except for the fixed autotest-instanceId
            // value, which passes with whatever bus it maps to.
            if (!TextUtils.equals(bus.getInstanceId(), bridgeEvent.instanceId) && !TextUtils.equals(bridgeEvent.instanceId, "autotest-instanceId")) {
                LogEvent.create("a3753.b101271.c388189.d512363").withEventAlias("sdk_error_receive_message_from_web").withParam("errorMessage", (Object) ("not valid instanceId " + bridgeEvent.instanceId)).logBehavior();
                apiContext.sendJSONResponse(JSPluginContext.INVALID_PARAM);
                return;
            }

             // Dispatch runs later, so the SUCCESS sent below only confirms the message was
             // accepted; an exception from a handler is logged and never reaches the page.
             ThreadUtils.post(new Runnable() {
                 @Override
                 public void run() {
                     try {
                         bus.dispatch(bridgeEvent.getEventName(), bridgeEvent);
                     } catch (Throwable e) {
                         EventLogger.logException("CheckoutEventJSPlugin.notifyEvent exception", e);
                     }
                 }
             });

            apiContext.sendJSONResponse(JSPluginContext.SUCCESS);
        } catch (Throwable e) {
            // Any throwable from parsing or the checks is logged and answered with UNKNOWN_ERROR.
            EventLogger.logException("CheckoutEventJSPlugin.checkoutToSdkMessage exception", e);
            apiContext.sendJSONResponse(JSPluginContext.UNKNOWN_ERROR);
        }
    }

    public void destroy() {
        EventLogger.logResult(TAG, "destroy");
        // Removes every key mapped to this plugin's bus, covering its instance id and the
        // empty-string key if that still points here; ConcurrentHashMap permits removal while
        // iterating its entry set.
        if (mBusMap != null && !mBusMap.isEmpty()) {
            for (Map.Entry<String, BridgeBus> entry : mBusMap.entrySet()) {
                if (entry.getValue() == mBus) {
                    mBusMap.remove(entry.getKey());
                }
            }
        }
        mBus.destroy();
    }
}
