/*
 * JS bridge actions that change the running container's title bar: title text, title color and
 * transparency. Each action first rejects null or empty params and a null ContainerPresenter with
 * INVALID_PARAM. It then parses params as JSON, applies the change through getTitleBar() and
 * answers SUCCESS. Invalid JSON, and a missing required key in setTitle or setTransparentTitle,
 * throws out of the action, since each method declares throws Exception.
 */
package com.alipay.ams.component.jsapi;

import android.text.TextUtils;

import com.alipay.ams.component.container.ContainerPresenter;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TitleBarPlugin extends JSPlugin {

    private static final String TAG = "ContainerJSPlugin";

    private static final String JSAPI_SET_TITLE = "setTitle";

    /**
     * When the presenter is null, this writes "success"="false" and a message into the map if one
     * is given. The callers decide their reply from the boolean alone.
     */
    public boolean checkContainerPresenterExist(Map<String, String> result, ContainerPresenter containerPresenter) {
        if (containerPresenter == null) {
            if (result != null) {
                result.put("success", "false");
                result.put("msg", "Container is not running.");
            }
            return false;
        }
        return true;
    }

    /**
     * The api attribute binds the action to the JS name "setTitle" explicitly.
     */
    @JSPluginAction(api = JSAPI_SET_TITLE)
    public void setTitle(JSPluginContext context, String params, ContainerPresenter containerPresenter) throws Exception {
        if (params == null || params.isEmpty()) {
            context.sendTypedResponse(JSPluginContext.INVALID_PARAM);
            return;
        }
        Map<String, String> result = new HashMap<>();
        if (!checkContainerPresenterExist(result, containerPresenter)) {
            context.sendTypedResponse(JSPluginContext.INVALID_PARAM);
            return;
        }
        JSONObject paramObj = new JSONObject(params);
        // getString throws JSONException when "title" is missing, so no reply is sent from here.
        String title = paramObj.getString("title");
        String subTitle = title;
        AlipayLog.d(TAG, "setTitle title = " + title + ", subTitle = " + subTitle);
        containerPresenter.getTitleBar().setTitle(title, true);
        context.sendTypedResponse(JSPluginContext.SUCCESS);
    }

    @JSPluginAction
    public void setTitleColor(JSPluginContext context, String params, ContainerPresenter containerPresenter) throws Exception {
        if (params == null || params.isEmpty()) {
            context.sendTypedResponse(JSPluginContext.INVALID_PARAM);
            return;
        }
        Map<String, String> result = new HashMap<>();
        if (!checkContainerPresenterExist(result, containerPresenter)) {
            context.sendTypedResponse(JSPluginContext.INVALID_PARAM);
            return;
        }
        JSONObject paramObj = new JSONObject(params);
        // A missing or non-numeric "color" passes -1 to the title bar.
        int titleColor = paramObj.optInt("color", -1);
        // Read from the "reset" key and defaults to false.
        boolean isOverride = paramObj.optBoolean("reset", false);
        containerPresenter.getTitleBar().setTitleColor(titleColor, isOverride);
        context.sendTypedResponse(JSPluginContext.SUCCESS);
    }

    @JSPluginAction
    public void setTransparentTitle(JSPluginContext context, String params, ContainerPresenter containerPresenter) throws Exception {
        if (params == null || params.isEmpty()) {
            context.sendTypedResponse(JSPluginContext.INVALID_PARAM);
            return;
        }
        Map<String, String> result = new HashMap<>();
        if (!checkContainerPresenterExist(result, containerPresenter)) {
            context.sendTypedResponse(JSPluginContext.INVALID_PARAM);
            return;
        }

        JSONObject paramObj = new JSONObject(params);
        // getString throws when "transparentTitle" is missing.
        String transparentTitle = paramObj.getString("transparentTitle");

        // The comparison is case-sensitive: "always" and "auto" both enable transparency and
        // "none" disables it. Any other value changes nothing but still answers SUCCESS.
        if (TextUtils.equals("always", transparentTitle) || TextUtils.equals("auto", transparentTitle)) {
            containerPresenter.getTitleBar().setTransparent(true);
        } else if (TextUtils.equals("none", transparentTitle)) {
            containerPresenter.getTitleBar().setTransparent(false);
        }
        context.sendTypedResponse(JSPluginContext.SUCCESS);
    }
}
