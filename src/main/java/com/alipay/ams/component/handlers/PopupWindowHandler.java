/*
 * Opens a web popup for the "popupWindow" event. It reads url and hideCloseButton from the event
 * data and uses DirectResource to append a random instanceId and the visible screen height to the
 * url. It then hands PopupViewParams to the WebContainer resolved for the client id. After
 * opening, it registers the EventCenter's "onEventCallback" handlers and a new
 * MultiAppEventHandler on the bus for that id.
 */
package com.alipay.ams.component.handlers;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.ams.component.webbridge.BusManagerUtils;
import com.alipay.ams.component.callback.BizCallback;
import com.alipay.ams.component.display.ScreenUtil;
import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.popup.PopupViewParams;
import com.alipay.ams.component.resource.DirectResource;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.util2.CommonUtils;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.plus.webview.card.view.H5TransparentBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PopupWindowHandler extends EventHandler {
    private final Activity activity;
    private final AMSBaseConfiguration configuration;

    private final ConfigService logger;

    private final String appId;

    private final WebContainer popupManager;

    private final EventCenter eventCenter;

    /**
     * Services are resolved once from ServiceRegistry for clientId and reused by every handleEvent
     * call.
     */
    public PopupWindowHandler(Activity activity, AMSBaseConfiguration configuration, String clientId, BizCallback bizCallback) {
        this.activity = activity;
        this.configuration = configuration;
        this.appId = clientId;

        logger = ServiceRegistry.forAppId(clientId).getService(ConfigService.CONFIG_SERVICE,
                ConfigService.class);

        popupManager = ServiceRegistry.forAppId(clientId).getService(WebContainer.logTag, WebContainer.class);
        eventCenter = ServiceRegistry.forAppId(clientId).getService("EventCenter", EventCenter.class);
    }

    @Override
    public String getEventName() {
        return "popupWindow";
    }

    @Override
    public boolean handleEvent(EventData eventData) {
        String url = eventData.getData().optString("url");
        // hideCloseButton defaults to true when the key is missing, so the close button stays
        // hidden unless the event sets it to false.
        boolean hideCloseButton = eventData.getData().optBoolean("hideCloseButton", true);

        // An empty or missing url (optString gives "") is tracked as an error but still returns
        // true, so the event counts as handled and nothing opens.
        if (TextUtils.isEmpty(url)) {
            logger.trackError("a3753.b101271.c388188.d512342", "PopupWindowHandler", "popupWindow url is null");
            return true;
        }

        DirectResource directResource = new DirectResource(configuration, url);
        // A fresh UUID on each call gives every popup its own instanceId query parameter.
        String instanceId = UUID.randomUUID().toString();

        // Landscape uses the screen width in dp and portrait uses the height: a portrait screen of
        // 360 by 780.5 dp gives 780.5, which the int cast below sends as "780".
        float heightOfVisible = CommonUtils.isLandscape(activity) ? CommonUtils.getScreenWidthDp(activity)
                : CommonUtils.getScreenHeightDp(activity);
        directResource.addParam("instanceId", instanceId);
        directResource.addParam("heightOfVisible", "" + (int) heightOfVisible);
        String finalUrl = directResource.getUrl();
        PopupViewParams params = new PopupViewParams(activity, finalUrl);
        params.hideCloseButton = hideCloseButton;

        // The static field is set to 0.8 times the screen height, so 2000 px gives 1600. Being
        // static, the value is shared process-wide and overwritten by each popup.
        H5TransparentBaseActivity.p = ScreenUtil.getScreenHeight(activity) * 0.8f;

        Map<String, Object> bt = new HashMap<>();
        bt.put("errorName", "PopupWindowHandler");
        bt.put("errorMessage", "popupWindow url " + finalUrl);
        logger.track("a3753.b101271.c388193.d512449", bt);

        popupManager.openPopup(params);

        // Handlers listed under "onEventCallback" are registered on the bus for this app id. When
        // there are none, only a tracking record is written, and with no EventCenter the whole
        // step is skipped.
        if (eventCenter != null) {
            List<EventHandler> callbacks = eventCenter.getHandlers("onEventCallback");
            if (callbacks != null && !callbacks.isEmpty()) {
                for (EventHandler handler : callbacks) {
                    BusManagerUtils.registerEventHandler(appId, handler);
                }
            } else {
                Map<String, Object> bt2 = new HashMap<>();
                bt2.put("errorName", "PopupWindowHandler");
                bt2.put("errorMessage", "eventCenterService is null : onEventCallback");
                logger.track("a3753.b101271.c388193.d512449", bt2);
            }
        }

        // A new MultiAppEventHandler is registered on every call, whatever happened above.
        BusManagerUtils.registerEventHandler(appId, new MultiAppEventHandler());

        return true;
    }
}
