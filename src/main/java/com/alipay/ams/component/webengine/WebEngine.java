/*
 * Gives one instance's business code access to the web layer, with most calls going to a
 * per-instance PreRenderListener or H5EventManager found by instanceId. registerPlugins loads the
 * bridge script and attaches built-in and caller plugins. The open methods ask the RequestHandler
 * from ServiceLocator to find a renderer, then prepare and render. Events are sent and listened to
 * through H5EventManager. Pre-rendering and page contexts go through WebPreRenderManager.
 */
package com.alipay.ams.component.webengine;

import android.content.Context;
import android.webkit.WebView;

import com.alipay.ams.component.bridge.RequestHandler;
import com.alipay.ams.component.cardview.CardViewConfig;
import com.alipay.ams.component.cardview.CardViewParams;
import com.alipay.ams.component.coreplugin.CoreJSPlugin;
import com.alipay.ams.component.event.BridgeEventListener;
import com.alipay.ams.component.event.H5EventManager;
import com.alipay.ams.component.jscall.BridgeCallRequest;
import com.alipay.ams.component.locator.ServiceLocator;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.page.PageContext;
import com.alipay.ams.component.plugin.CommonJSPlugin;
import com.alipay.ams.component.plugin.ExtensionJSPlugin;
import com.alipay.ams.component.popup.PopupViewParams;
import com.alipay.ams.component.render.RpcParam;
import com.alipay.ams.component.render.RpcResult;
import com.alipay.ams.component.request.BusEventRequest;
import com.alipay.ams.component.util.AppContextHolder;
import com.alipay.ams.component.webplugin.WebJSPlugin;
import com.alipay.ams.component.webpool.WebPreRenderManager;
import com.alipay.ams.component.webpool.WebViewPool;
import com.alipay.plus.webview.R;
import com.alipay.plus.webview.base.jsapi.JSPlugin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WebEngine {

    public String instanceId;

    public WebEngine(String instanceId) {
        this.instanceId = instanceId;
    }

    public void registerPlugins(List<JSPlugin> jsPlugins) {
        // The bridge script is loaded from a raw resource before any plugin is registered.
        PreRenderListener.loadBridgeScript(AppContextHolder.getAppContext(), R.raw.h5_bridge);

        List<Class<? extends JSPlugin>> pluginClasses = new ArrayList<>();
        pluginClasses.add(CoreJSPlugin.class);
        pluginClasses.add(CommonJSPlugin.class);
        pluginClasses.add(WebJSPlugin.class);
        pluginClasses.add(ExtensionJSPlugin.class);

        for (Class<? extends JSPlugin> pluginClass : pluginClasses) {
            try {
                // Reflective creation needs a public no-argument constructor; a failure is logged
                // and skipped, so the other built-in plugins still register.
                JSPlugin plugin = pluginClass.newInstance();
                plugin.setInstanceId(instanceId);
                plugin.setWebEngine(this);
                PreRenderListener.getInstance(instanceId).registerPlugin(plugin);
            } catch (Exception e) {
                LogEvent.create("a3753.b101271.c388193.d512531").withParam("errorMessage", (Object) e.getMessage()).logBehavior();
                EventLogger.logErrorWithException(instanceId, "initJSPlugins", e);
            }
        }

        // A null list means only the built-in plugins are registered.
        if (jsPlugins != null) {
            for (JSPlugin jsPlugin : jsPlugins) {
                // Caller plugins are registered before their instance id and engine are set, the
                // reverse of the order used for built-in plugins.
                PreRenderListener.getInstance(instanceId).registerPlugin(jsPlugin);
                jsPlugin.setInstanceId(instanceId);
                jsPlugin.setWebEngine(this);
            }
        }
    }

   public void clearBridge() {//销毁 js-bridge相关的资源
       // Both per-instance bridge objects are released, so this engine's events and plugins stop
       // working until they are set up again.
       H5EventManager.destroy(instanceId);
       PreRenderListener.release(instanceId);
   }

    public RequestHandler getRenderer() {
        return ServiceLocator.getService(RequestHandler.class);
    }

    public void sendToWeb(String eventName) {
        H5EventManager.getInstance(instanceId).unregisterHandler(eventName);
    }

    public WebPreRenderManager.PreRenderTask createWebContainer(String url){
        LogEvent.createInChannel(instanceId, "a3753.b101271.c388193.d512447").withParam("url", (Object) url).logBehavior();
        // The task uses the application context and this instance's PreRenderListener.
        return WebPreRenderManager.getInstance().commitPreRenderTask(AppContextHolder.getAppContext(), url, instanceId, PreRenderListener.getInstance(instanceId));
    }

    /** 打开CardView */
    public WebView openCardView(CardViewParams cardViewParams, CardViewConfig viewConfig) {
        // Rendering happens in three steps: findRender chooses a renderer for the request, prepare
        // produces input, and render uses it to build the view.
        RpcParam rpcParam = new RpcParam(AppContextHolder.getAppContext(), instanceId, cardViewParams);
        rpcParam.viewConfig = viewConfig;
        RequestHandler handler = getRenderer();
        RpcResult result = handler.findRender(rpcParam);
        if (result != null) {
            RpcResult.RenderResult render = result.render(rpcParam, result.prepare(rpcParam));
            // Only a WebView is returned. Any other view, a null render or a missing renderer is
            // logged and gives null.
            if (render != null && WebView.class.isInstance(render.view)) {
                return (WebView) render.view;
            } else {
                EventLogger.logErrorIn(instanceId, "openCardView", render != null ? render.toString() : "web is null");
            }
        } else {
            EventLogger.logErrorIn(instanceId, "openCardView", "render is null : " + rpcParam);
        }
        return null;
    }

    /** 通过PopupViewParams打开WebView */
    public boolean openWebView(PopupViewParams request) {
       // Uses the application context, so the view is not tied to an Activity.
       return openWebViewWithContext(AppContextHolder.getAppContext(), request);
    }

    /** 带Context打开WebView */
    public boolean openWebViewWithContext(Context context, BusEventRequest request) {
        RpcParam rpcParam = new RpcParam(context, instanceId, request);
        RequestHandler handler = getRenderer();
        RpcResult result = handler.findRender(rpcParam);
        if (result != null) {
            RpcResult.RenderResult render = result.render(rpcParam, result.prepare(rpcParam));
            // True only when rendering produced a result marked successful.
            return render != null && render.success;
        } else {
            EventLogger.logErrorIn(instanceId, "openWebView", "render is null : " + rpcParam);
            return false;
        }
    }

    /** 业务侧调用JS方法
     *
     * @param webView  对应用户的 target WebView
     * @param pluginName   插件的名字
     * @param action    插件的某一个 Action
     * @param request  请求参数
     * @return 调用结果
     */
    public boolean callJsPlugin(WebView webView, String pluginName, String action, BridgeCallRequest request) {
        return PreRenderListener.getInstance(instanceId).callJsPlugin(webView, pluginName, action, request);
    }

    /** 关闭WebView的指令 */
    public void closeWebView() {
        // The close event carries no payload; each handler registered for it on this instance
        // receives it.
        H5EventManager.getInstance(instanceId).dispatchEvent("EVENT_CLOSE_WEB_VIEW", (JSONObject) null);
    }

    /** 监听某一个事件 */
    public void subscribeEvent(String event, BridgeEventListener eventListener) {
        H5EventManager.getInstance(instanceId).registerHandler(event, eventListener);
    }

    @Deprecated
    public void destroy() {
        // These two managers are obtained without an instance id, unlike the handlers cleared
        // next, which belong to this instance only.
        WebPreRenderManager.getInstance().clear();
        WebViewPool.getInstance().clear();
        H5EventManager.getInstance(instanceId).clearHandlers();
    }

    public void postEvent(PageContext pageContext) {
        if (pageContext != null) {
            // A null page context is ignored; otherwise it is stored under its own key, and a
            // later save with the same key may replace it.
            WebPreRenderManager.getInstance().savePageContext(pageContext.getKey(), pageContext);
        }
    }

    public boolean isRegistered(String url) {
        return WebPreRenderManager.getInstance().loadUrl(url);
    }

    public WebPreRenderManager.PreRenderTask preRender(String url) {
        // Same as createWebContainer, including its behavior log.
        return createWebContainer(url);
    }
}
