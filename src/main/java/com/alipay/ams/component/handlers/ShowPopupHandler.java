/*
 * Handles the one-time "showPopup" event. Outside drop-in mode it stops the load timeout, hides
 * the loading view, picks the popup display mode from the event data and registers a listener for
 * the popup's close button. The listener reports each close click and, when DialogWrapperManager
 * allows it, shows a confirm dialog. Consume and release on "EVENT_POPUP_CLOSE_BUTTON_CLICK" keep
 * at most one dialog open at a time. release() clears the ComponentEnvironment, which the dialog's
 * leave path checks before logging.
 */
package com.alipay.ams.component.handlers;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.event.BridgeEventListener;
import com.alipay.ams.component.util.AppContextHolder;
import com.alipay.ams.component.dialog.PaymentDialog;
import com.alipay.ams.component.env.ComponentEnvironment;
import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.web.PopupDisplay.PopupDisplayMode;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.ams.component.dialog.DialogWrapperManager;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class ShowPopupHandler extends EventHandler {

    /**
     * Not final because release() sets it to null; the close-dialog callback may run later and
     * must null-check it.
     */
    private ComponentEnvironment popupController;

    private final WebContainer webViewHolder;

    private final EventCenter eventCenter;

    private final String bizId;

    public ShowPopupHandler(ComponentEnvironment controller, Activity activity, String bizId) {
        this.popupController = controller;
        this.bizId = bizId;

        ConfigService logger = ServiceRegistry.forAppId(bizId).getService(ConfigService.CONFIG_SERVICE,
                ConfigService.class);

        webViewHolder = ServiceRegistry.forAppId(bizId).getService(WebContainer.logTag, WebContainer.class);

        eventCenter = ServiceRegistry.forAppId(bizId).getService("EventCenter", EventCenter.class);
    }

    @Override
    public String getEventName() {
        return "showPopup";
    }

    @Override
    public void release() {
        super.release();
        popupController = null;
    }

    @Override
    public boolean handleEvent(EventData eventData) {
        EventLogger.logResultIn(bizId, "ShowPopupHandler", "showPopup");

        // The event is claimed first, so in drop-in mode it is still consumed even though the
        // handler then returns false.
        if (!eventCenter.consume("showPopup")) {
            AlipayLog.e("ShowPopupHandler", "Event: " + "showPopup" + " already consumed");
            return false;
        }

        if (webViewHolder.isDropInMode()) {
            return false;
        }

        webViewHolder.cancelTimeout();
        webViewHolder.hideLoading("showPopup");

        JSONObject data = eventData.getData();
        PopupDisplayMode displayMode = PopupDisplayMode.NORMAL;

        if (data != null) {
            // mode defaults to "normal"; only the exact string "fullscreen_transparent" selects
            // the transparent fullscreen mode, and any other value keeps NORMAL.
            if ("fullscreen_transparent".equals(data.optString("mode", "normal"))) {
                displayMode = PopupDisplayMode.FULLSCREEN_TRANSPARENT;
            }
        }

        webViewHolder.setDisplayMode(displayMode);

        // The listener runs on every close-button click and returns true when the click goes to
        // the dialog flow, false when no dialog is shown.
        webViewHolder.registerEventListener("EVENT_POPUP_CLOSE_BUTTON_CLICK", new BridgeEventListener() {
            @Override
            public boolean onEvent(String name, String data, JSONObject respCtx) {
                // 1. 关闭按钮点击拦截状态上报
                LogEvent.createInChannel(bizId, "a3753.b101271.c388193.d512445").logBehavior();

                webViewHolder.reportCloseAction(PopupCloseAction.ONLY_CLOSE_BUTTON);

                Context context = webViewHolder.getWebView().getContext();
                Activity activity = context != null ? AppContextHolder.getActivityFromContext(context) : null;
                // The dialog is offered only when a config exists, it is allowed and not already
                // enabled, and an Activity can be derived from the web view's context.
                if (DialogWrapperManager.getInstance().getConfig() != null &&
                        DialogWrapperManager.getInstance().isAllowed() && !DialogWrapperManager.getInstance().isEnabled() && activity != null) {
                    try {
                        // Claiming the click event blocks a second dialog while one is open; a
                        // repeat click is only logged and still returns true.
                        if (!eventCenter.consume("EVENT_POPUP_CLOSE_BUTTON_CLICK")) {
                            EventLogger.logErrorIn(bizId, "EVENT_POPUP_CLOSE_BUTTON_CLICK", "already consumed");
                            return true;
                        }

                        DialogWrapperManager.getInstance().showDialog(activity, new PaymentDialog.DialogListener() {
                            @Override
                            public void onContinue() {
                                LogEvent.createInChannel(bizId, "a3753.b101271.c388193.d512432").logBehavior();
                                webViewHolder.reportCloseAction(PopupCloseAction.CONTINUE_PLAYING_BUTTON);

                                // Releasing the click event lets the next close click show the
                                // dialog again.
                                eventCenter.release("EVENT_POPUP_CLOSE_BUTTON_CLICK");
                            }

                            @Override
                            public void onLeave() {
                                webViewHolder.reportOperationFailure();
                                LogEvent.createInChannel(bizId, "a3753.b101271.c388217.d512460").logBehavior();
                                webViewHolder.reportCloseAction(PopupCloseAction.LEAVE_ANYWAY_BUTTON);

                                // Leaving also releases the click event before resetting the web
                                // engine, so a later click can open the dialog again.
                                eventCenter.release("EVENT_POPUP_CLOSE_BUTTON_CLICK");
                                webViewHolder.resetWebEngine();
                                if (popupController != null) {
                                    popupController.log(" close-but-click");
                                }
                            }
                        });
                        return true;
                    } catch (Exception e) {
                        // On any failure the claimed event is released so later clicks are not
                        // blocked for good.
                        eventCenter.release("EVENT_POPUP_CLOSE_BUTTON_CLICK");
                        AlipayLog.d("ShowPopupHandler", "AMSCheckoutBase.getRenderComponentData error: " + e.getMessage());
                        EventLogger.logErrorWithException(bizId, "getRenderComponentData", e);
                        return false;
                    }

                }

                // Without a dialog, the click is recorded as a failed operation and passed on as
                // unhandled.
                webViewHolder.reportOperationFailure();
                return false;
            }
        });

        return true;
    }

    /**
     * Close-button outcomes passed to reportCloseAction, each with the text label given to its
     * constructor.
     */
    public enum PopupCloseAction {
        ONLY_CLOSE_BUTTON("OnlyClose"),
        CONTINUE_PLAYING_BUTTON("ContinuePaying"),
        LEAVE_ANYWAY_BUTTON("LeaveAnyWay");

        PopupCloseAction(String actionName) {
            label = actionName;
        }

        public final String label;
    }
}
