/*
 * Exposes four JS actions that let the page control the popup window: showing and hiding the close
 * button, toggling the mask close button, and setting the popup height. Each action looks up the
 * PopupWindowController from the ContainerPresenter passed in. When the controller is present, the
 * action applies the change and answers SUCCESS; otherwise it logs and answers UNKNOWN_ERROR.
 * Actions that parse their parameter string throw on text that is not valid JSON, before any
 * response is sent.
 */
package com.alipay.ams.component.plugin;

import android.text.TextUtils;

import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.popup.PopupWindowController;
import com.alipay.ams.component.presenter.ContainerPresenter;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;
import com.alipay.plus.webview.card.view.H5TransparentBaseActivity;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WindowResizeJSPlugin extends JSPlugin {
    private static final String TAG = "WindowResizeJSPluginTag";

    @JSPluginAction
    public void hideCloseButton(JSPluginContext jSPluginContext, String str, ContainerPresenter containerPresenter) throws Exception {
        AlipayLog.d("WindowResizeJSPluginTag", "hideCloseButton: paras " + str);
        PopupWindowController popupWindowController = containerPresenter.getComponent(PopupWindowController.class);
        if (popupWindowController != null) {
            popupWindowController.hideCloseButton();
            jSPluginContext.sendTypedResponse(JSPluginContext.SUCCESS);
            return;
        }
        EventLogger.logError("WindowResizeJSPluginTag", "hideCloseButton: callback is null ");
        jSPluginContext.sendTypedResponse(JSPluginContext.UNKNOWN_ERROR);
    }

    @JSPluginAction
    public void setMaskCloseButton(JSPluginContext jSPluginContext, String str, ContainerPresenter containerPresenter) throws JSONException {
        AlipayLog.d("WindowResizeJSPluginTag", "setMaskCloseButton: paras " + str);
        JSONObject jSONObject = new JSONObject(str);
        PopupWindowController popupWindowController = containerPresenter.getComponent(PopupWindowController.class);
        if (popupWindowController != null) {
            // getString throws when "status" is missing, so the action exits with a JSONException
            // and sends no response. Any value other than "show" or "hide" changes nothing yet
            // still answers SUCCESS.
            if (TextUtils.equals(jSONObject.getString("status"), "show")) {
                popupWindowController.setMaskCloseButtonHidden(false);
            } else if (TextUtils.equals(jSONObject.getString("status"), "hide")) {
                popupWindowController.setMaskCloseButtonHidden(true);
            }
            jSPluginContext.sendTypedResponse(JSPluginContext.SUCCESS);
            return;
        }
        EventLogger.logError("WindowResizeJSPluginTag", "setMaskCloseButton: callback is null ");
        jSPluginContext.sendTypedResponse(JSPluginContext.UNKNOWN_ERROR);
    }

    @JSPluginAction
    public void setPopupViewHeight(JSPluginContext jSPluginContext, String str, ContainerPresenter containerPresenter) throws Exception {
        AlipayLog.d("WindowResizeJSPluginTag", "setPopupViewHeight: paras " + str);
        // A missing height becomes -1. The value is written to H5TransparentBaseActivity.p before
        // the controller lookup, so it is stored even when the action then answers UNKNOWN_ERROR.
        int optInt = new JSONObject(str).optInt("height", -1);
        H5TransparentBaseActivity.p = optInt;
        PopupWindowController popupWindowController = containerPresenter.getComponent(PopupWindowController.class);
        if (popupWindowController != null) {
            // SUCCESS is sent before setPopupSize runs, so the page has its answer even if
            // resizing then throws.
            jSPluginContext.sendTypedResponse(JSPluginContext.SUCCESS);
            popupWindowController.setPopupSize(-1, optInt);
            return;
        }
        EventLogger.logError("WindowResizeJSPluginTag", "setPopupViewHeight: callback is null ");
        jSPluginContext.sendTypedResponse(JSPluginContext.UNKNOWN_ERROR);
    }

    @JSPluginAction
    public void showCloseButton(JSPluginContext jSPluginContext, String str, ContainerPresenter containerPresenter) throws Exception {
        AlipayLog.d("WindowResizeJSPluginTag", "showCloseButton: paras " + str);
        // A missing style falls back to "gray".
        String optString = new JSONObject(str).optString("style", "gray");
        PopupWindowController popupWindowController = containerPresenter.getComponent(PopupWindowController.class);
        if (popupWindowController != null) {
            popupWindowController.showCloseButton(optString);
            jSPluginContext.sendTypedResponse(JSPluginContext.SUCCESS);
            return;
        }
        EventLogger.logError("WindowResizeJSPluginTag", "showCloseButton: callback is null ");
        jSPluginContext.sendTypedResponse(JSPluginContext.UNKNOWN_ERROR);
    }
}
