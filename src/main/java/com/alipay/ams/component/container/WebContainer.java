/*
 * Hosts one payment web component, identified by containerId, on top of a WebEngine. init looks up
 * per-container services in ServiceRegistry, initializes the shared SDK once, creates the engine
 * with its JS plugins and registers the bus event handlers. Two display paths follow: popup mode
 * pre-renders a page with preRender and later attaches it with openPopupWebView, while drop-in
 * mode puts a card WebView straight into a caller's ViewGroup with openDropInWebView. Bus messages
 * and JS events show and hide the loading UI and arm or cancel a timeout runnable. destroy tears
 * this down by hiding loading, cancelling the timeout, closing the web view, removing drop-in
 * views and clearing the bridge.
 */
package com.alipay.ams.component.container;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alipay.ams.component.base.R;
import com.alipay.ams.component.webmonitor.WebMonitorEventCallback;
import com.alipay.ams.component.util2.ErrorReporter;
import com.alipay.ams.component.handlers.DeclareEventCallbackHandler;
import com.alipay.ams.component.handlers.RedirectHandler;
import com.alipay.ams.component.handlers.DismissLoadingHandler;
import com.alipay.ams.component.handlers.MultiAppEventHandler;
import com.alipay.ams.component.handlers.OnLaunchHandler;
import com.alipay.ams.component.handlers.PopupWindowHandler;
import com.alipay.ams.component.handlers.SecurityBrowserHandler;
import com.alipay.ams.component.handlers.ShowPopupHandler;
import com.alipay.ams.component.loading.LoadingDialog;
import com.alipay.ams.component.loading.ShadowLoadingView;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.model.AMSEventResult;
import com.alipay.ams.component.sdk.model.AMSResultError;
import com.alipay.ams.component.webengine.WebEngine;
import com.alipay.ams.component.webpool.WebPreRenderManager;
import com.alipay.ams.component.display.ComponentParams;
import com.alipay.ams.component.display.DisplayMode;
import com.alipay.ams.component.environment.ComponentEnvironment;
import com.alipay.ams.component.service.BehaviorTracker;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;
import com.alipay.ams.component.config.ComponentConfig;
import com.alipay.ams.component.config.BizCallback;
import com.alipay.ams.component.preload.PreloadManager;
import com.alipay.ams.component.popup.PopupViewParams;
import com.alipay.ams.component.web.PopupDisplay;
import com.alipay.ams.component.jsbridge.BridgeModule;
import com.alipay.ams.component.manifest.ManifestExtendModule;
import com.alipay.ams.component.module.BaseModule;
import com.alipay.ams.component.task.TaskExecutor;
import com.alipay.ams.component.performance.EventType;
import com.alipay.ams.component.performance.PerformanceReporter;
import com.alipay.ams.component.performance.PageContext;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.webbridge.BusManagerUtils;
import com.alipay.ams.component.bus.BusMessageHandler;
import com.alipay.ams.component.dialog.DialogWrapperManager;
import com.alipay.ams.component.ui.EventDispatcher;
import com.alipay.ams.component.webengine.WebEngineManager;
import com.alipay.ams.component.webengine.WebEngineCallback;
import com.alipay.ams.component.webengine.ModuleLoadContext;
import com.alipay.ams.component.cardview.CardViewParams;
import com.alipay.ams.component.request.BusEventRequest;
import com.alipay.ams.component.event.BridgeEventListener;
import com.alipay.ams.component.util.AppContextHolder;
import com.alipay.ams.component.ui.DimensionUtils;
import com.alipay.ams.component.webmonitor.MonitorUtils;
import com.alipay.ams.component.jscall.BridgeCallRequest;
import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.util2.PaymentMethodHelper;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.handlers.WindowSizeHandler;
import com.alipay.ams.component.handlers.EventCallbackHandler;
import com.alipay.ams.component.bridge.BridgeService;
import com.alipay.plus.webview.bridge.bus.BusContext;
import com.alipay.plus.webview.bridge.bus.BusMessage;
import com.alipay.plus.webview.bridge.plugin.BusPublishJSPluginImpl;
import com.alipay.plus.webview.bridge.plugin.BusSubscribeJSPluginImpl;
import com.alipay.plus.webview.bridge.plugin.CanIUseJSPluginImpl;
import com.alipay.plus.webview.bridge.plugin.IsBusSubscribedJSPluginImpl;
import com.alipay.plus.webview.card.jsplugin.HideCloseButtonJSPluginImpl;
import com.alipay.plus.webview.card.jsplugin.SetMaskCloseButtonJSPluginImpl;
import com.alipay.plus.webview.card.jsplugin.SetPopupViewHeightJSPluginImpl;
import com.alipay.plus.webview.card.jsplugin.ShowCloseButtonJSPluginImpl;
import com.alipay.plus.webview.card.view.H5TransparentActivity;
import com.alipay.plus.webview.kit.log.AlipayLog;
import com.alipay.plus.webview.render.plugin.HideKeyboardJSPluginImpl;
import com.alipay.plus.webview.render.plugin.MonitorH5PerformanceJSPluginImpl;
import com.alipay.plus.webview.render.plugin.PopWindowJSPluginImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * init must run before any method that touches webEngine, eventCenter, eventLogger or pageTracker,
 * because those fields are assigned only there.
 */
public class WebContainer implements BridgeService {

    /**
     * Static and shared by all instances; used as the tag for AlipayLog and EventLogger calls,
     * returned by tag(), and put as errorName in the openPaymentMethod report.
     */
    public static String logTag = "ContainerService";

    /**
     * Receives trace calls for timeout, redirect, reset and destroy signals; destroy sets it to
     * null as its last step.
     */
    public ComponentEnvironment containerHost;
    /**
     * Assigned only through update; isDropInMode and hideLoading read it.
     */
    public ComponentParams displayParams;
    public String containerId;
    public WebEngine webEngine;
    /**
     * Static, so once any instance completes initSdk, later calls from every WebContainer skip
     * WebEngineManager.initialize.
     */
    public static boolean sdkInitialized;
    /**
     * Holds the ConfigService looked up in init; it is used here for reportError, reportEvent and
     * clearEvent calls.
     */
    public ConfigService eventLogger;
    public ComponentConfig displayPayload;
    public PopupViewParams startParams;
    public EventCenter eventCenter;
    public BehaviorTracker pageTracker;
    /**
     * Created lazily on the first scheduleTimeout and reused afterwards, so cancelTimeout hands
     * TaskExecutor the same Runnable object that was posted.
     */
    public Runnable timeoutTask;
    /**
     * Loading UI for the non-drop-in path; showLoading creates the dialog and the shadow view, and
     * hideLoading dismisses and nulls them.
     */
    public LoadingDialog loadingDialog;
    public ShadowLoadingView shadowLoading;
    public BizCallback containerConfig;
    public AMSBaseConfiguration configuration;
    /**
     * Set by the task that preRender posts and cleared by openPopupWebView after opening, so one
     * pre-rendered page is opened at most once.
     */
    public WebPreRenderManager.PreRenderTask preRenderItem;
    public PopupState popupListener;
    public String pageUrl;
    public WebView webView;
    /**
     * Drop-in placeholder image that openDropInWebView adds when ConfigOptions.isLoadingShown is
     * true.
     */
    public ImageView loadingImage = null;
    /**
     * Weak references, so the container does not keep the caller's activity and views alive;
     * updatePopupHeight returns without effect once any of them is cleared.
     */
    public WeakReference<ViewGroup> parentViewRef;
    public WeakReference<WebView> webViewRef;
    public WeakReference<Activity> activityRef;
    /**
     * Registered with the bus in initWebEngine; reportOperationFailure and handlePopupClose read
     * its PopWindowEventInfo.
     */
    public final DeclareEventCallbackHandler pageStateHolder = new DeclareEventCallbackHandler();

    /**
     * Built in registerBridgeHandlers to forward orientation and keyboard changes to eventCenter;
     * destroy unregisters it from the EventDispatcher singleton.
     */
    public EventDispatcher.EventListener displayListener;

    @Override
    public String tag() {
        return logTag;
    }

    @Override
    public void destroy(String reason) {
        // cleanup runs first because hideLoading still needs eventCenter and the engine;
        // removeComponentView needs displayPayload, and containerHost is cleared last.
        cleanup(reason);
        removeComponentView(reason);
        if (displayListener != null) {
            EventDispatcher.getInstance().unregister(displayListener);
        }
        if (webEngine != null) {
            webEngine.clearBridge();
        }
        containerHost = null;
    }

    @Override
    public void update(ComponentConfig payload) {
        // Payload and params are replaced together; isDropInMode reads displayParams, while
        // removeComponentView reads displayPayload.getParams().
        this.displayPayload = payload;
        this.displayParams = payload.getParams();
    }

    public WebContainer(ComponentEnvironment environment) {
        this.containerHost = environment;
    }

    @Override
    public void init(Context context, AMSBaseConfiguration config, String productId, BizCallback callback) {
        // These fields must be set before initWebEngine, which reads configuration and containerId
        // while building the plugin list and creating the engine.
        this.containerConfig = callback;
        this.configuration = config;
        this.containerId = productId;
        this.eventLogger = ServiceRegistry.forContainer(productId).get(ConfigService.SERVICE_KEY, ConfigService.class);
        this.eventCenter = ServiceRegistry.forContainer(productId).get("EventCenter", EventCenter.class);
        this.pageTracker = ServiceRegistry.forContainer(productId).get(BehaviorTracker.DEFAULT_KEY, BehaviorTracker.class);
        // initSdk must come before initWebEngine so that WebEngineManager is initialized before
        // createWebEngine is called.
        initSdk(context, config.isShowDebugLog());
        initWebEngine();
        // context must be an Activity, because registerBridgeHandlers casts it for four handlers;
        // any other Context type throws ClassCastException there.
        registerBridgeHandlers(context);
    }

    public final void initWebEngine() {
        // Ten JS plugins are always registered; the H5 performance plugin is added only when web
        // monitoring is enabled for the product.
        List plugins = new ArrayList<>();
        plugins.add(new BusPublishJSPluginImpl());
        plugins.add(new BusSubscribeJSPluginImpl());
        plugins.add(new IsBusSubscribedJSPluginImpl());
        plugins.add(new CanIUseJSPluginImpl());
        plugins.add(new HideKeyboardJSPluginImpl());
        plugins.add(new PopWindowJSPluginImpl());
        plugins.add(new HideCloseButtonJSPluginImpl());
        plugins.add(new ShowCloseButtonJSPluginImpl());
        plugins.add(new SetMaskCloseButtonJSPluginImpl());
        plugins.add(new SetPopupViewHeightJSPluginImpl());

        // A failing monitor check is logged and swallowed, so the engine is still created, just
        // without the performance plugin.
        try {
            if (MonitorUtils.isWebMonitorEnabled(configuration.getProductId())) {
                plugins.add(new MonitorH5PerformanceJSPluginImpl());
            }
        } catch (Exception e) {
            AlipayLog.w(logTag, "initWebEngine#MonitorUtils.isWebMonitorEnabled failed", e);
        }

        // The shared pageStateHolder is registered under this container id before the engine is
        // created.
        BusManagerUtils.registerEventHandler(containerId, pageStateHolder);
        // Initialization failures and runtime errors are both logged through EventLogger and
        // reported as SDK_INTERNAL_ERROR, with the code and message joined by a comma, e.g. code
        // E1 and message boom give E1, boom.
        webEngine = WebEngineManager.createWebEngine(containerId, plugins, new WebEngineCallback() {
            @Override
            public void onInitialized() {
                AlipayLog.i(logTag, "initialize#onInitializedSuccess");
            }

            @Override
            public void onInitializeFailed(String status, String error) {
                EventLogger.logErrorIn(containerId, logTag, String.format("initialize#onInitializeFailed:errorCode=%s,errorMessage=%s", status, error));
                ErrorReporter.report(configuration, "SDK_INTERNAL_ERROR", status + ", " + error, null, containerId);
            }

            @Override
            public void onError(String code, String errorMessage) {
                EventLogger.logErrorIn(containerId, logTag, String.format("initialize#onError:errorCode=%s,errorMessage=%s", code, errorMessage));
                ErrorReporter.report(configuration, "SDK_INTERNAL_ERROR", code + ", " + errorMessage, null, containerId);
            }
        });

        webEngine.subscribeEvent("EVENT_ON_ONDESTORY", (event, param, message) -> onWebViewDestroy(event, param, message));

        // New-intent events are checked for a second popup activity that uses this container id.
        webEngine.subscribeEvent("EVENT_ON_NEW_INTENT", this::checkPopupConflict);

        try {
            if (MonitorUtils.isWebMonitorEnabled(configuration.getProductId())) {
                // As with the plugin above, the monitor subscription is added only when monitoring
                // is enabled, and a failing check is logged and skipped.
                webEngine.subscribeEvent("EVENT_WEB_MONITOR", new WebMonitorEventCallback());
            }
        } catch (Exception exception) {
            AlipayLog.w(logTag, "initWebEngine", exception);
        }
    }

    /**
     * The destroyed view is matched by comparing its hashCode string with webViewInstanceId. A
     * missing id becomes an empty string, which never equals a hashCode string, so only the
     * current webView's destroy is traced; true is returned either way.
     */
    private boolean onWebViewDestroy(String event, String param, JSONObject extraInfo) {
        String instanceId = extraInfo.optString("webViewInstanceId", "");
        if (webView != null && TextUtils.equals(instanceId, String.valueOf(webView.hashCode()))) {
            containerHost.trace("EVENT_ON_ONDESTORY");
        }
        return true;
    }

    public final void handleRedirect() {
        containerHost.trace("onRedirect");
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Handlers read the container's fields when an event arrives, not when they are registered, so
     * they see values assigned later, such as webView, displayPayload or the loading views.
     */
    public final void registerBridgeHandlers(Context context) {
        BusManagerUtils.registerEventHandler(this.containerId, new EventCallbackHandler() {
            @Override
            public boolean onEventCallback(String type, String data) {
                // Any declared event callback stops the pending timeout, then forwards the event
                // type and data to ErrorReporter with an empty message.
                cancelTimeout();
                ErrorReporter.report(configuration, type, "", data, containerId);
                return false;
            }
        });
        BusManagerUtils.registerEventHandler(this.containerId, new DismissLoadingHandler(this.containerId));
        BusManagerUtils.registerEventHandler(this.containerId, new EventHandler() {
            @Override
            public String getEventName() {
                return "onDestroy";
            }

            @Override
            public boolean handleEvent(EventData event) {
                containerHost.trace("js:onDestroy");
                return true;
            }
        });

        BusManagerUtils.registerEventHandler(this.containerId, new EventHandler() {
            @Override
            public String getEventName() {
                return "reset";
            }

            @Override
            public boolean handleEvent(EventData event) {
                containerHost.trace("js:reset");
                return true;
            }
        });

        // A redirect cancels the timeout first. A reset trace is sent unless the data carries
        // needReset set to false, and a null data object counts as a reset; the base
        // RedirectHandler then handles the event.
        BusManagerUtils.registerEventHandler(this.containerId, new RedirectHandler(context, containerId, configuration) {
            @Override
            public boolean handleEvent(EventData event) {
                AlipayLog.i(logTag, "Event: onRedirect " + System.currentTimeMillis());
                cancelTimeout();
                if (event.getData() == null || event.getData().optBoolean("needReset", true)) {
                    handleRedirect();
                }
                return super.handleEvent(event);
            }
        });

        // These four handlers receive the init context cast to Activity.
        BusManagerUtils.registerEventHandler(this.containerId, new ShowPopupHandler(containerHost, (Activity) context, containerId));
        BusManagerUtils.registerEventHandler(this.containerId, new OnLaunchHandler(containerId));
        BusManagerUtils.registerEventHandler(this.containerId, new SecurityBrowserHandler((Activity) context, configuration, containerId));
        BusManagerUtils.registerEventHandler(this.containerId, new PopupWindowHandler((Activity) context, configuration, containerId, containerConfig));

        BusManagerUtils.registerEventHandler(this.containerId, new EventHandler() {
            @Override
            public String getEventName() {
                return "setAllowRetention";
            }

            @Override
            public boolean handleEvent(EventData eventData) {
                AlipayLog.i(logTag, "Event: setAllowRetention ");
                if (eventData.getData() != null) {
                    // The data JSON is passed to DialogWrapperManager as its string form; when
                    // data is missing, the error is reported and false is returned.
                    DialogWrapperManager.getInstance().loadAllowed(eventData.getData().toString());
                    return true;
                }
                eventLogger.reportError("a3753.b101271.c388188.d512342", "setAllowRetention", "data is null");
                return false;
            }
        });

        // This is a separate DeclareEventCallbackHandler instance from pageStateHolder, so
        // reportOperationFailure and handlePopupClose do not read its state.
        BusManagerUtils.registerEventHandler(this.containerId, new DeclareEventCallbackHandler());

        BusManagerUtils.registerEventHandler(this.containerId, new MultiAppEventHandler());

        // Only the showLoading and dismissLoading actions do anything: dismissLoading uses the
        // message data as the hide reason, other actions are ignored, and null is returned in
        // every case.
        BusManagerUtils.subscribe2(this.containerId, new BusMessageHandler() {
            @Override
            public BusMessage onMessage(BusContext busContext, BusMessage busMessage) {
                switch (busMessage.getActionName()) {
                    case "showLoading":
                        showLoading(busContext.getContext());
                        break;
                    case "dismissLoading":
                        String reason = busMessage.getData();
                        hideLoading(reason);
                        break;
                }
                return null;
            }
        });

        displayListener = new EventDispatcher.EventListener() {
            @Override
            public void onEvent(String event, JSONObject param) {
                // Only orientation and keyboard visibility events are forwarded, each as the param
                // JSON string under the same event name.
                if (event.equals("onOrientationChanged")) {
                    eventCenter.dispatch("onOrientationChanged", param.toString());
                } else if (event.equals("onKeyboardVisibleChanged")) {
                    eventCenter.dispatch("onKeyboardVisibleChanged", param.toString());
                }
            }
        };

    }

    /**
     * maxHeight is in dp and is converted with DimensionUtils.dpToPx against the recorded activity
     * before it becomes the WebView's layout height.
     */
    public void updatePopupHeight(int maxHeight) {
        if(!isActivityAlive()) {
            return;
        }
        if(parentViewRef == null || webViewRef == null) {
            return;
        }
        // activityRef is known to be non-null here because isActivityAlive already checked it.
        Activity activity = activityRef.get();
        ViewGroup parentView = parentViewRef.get();
        WebView webView = webViewRef.get();
        // Either view may have been garbage collected; in that case the resize is dropped.
        if (parentView != null && webView != null) {
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = DimensionUtils.dpToPx(activity, maxHeight);
            // updateViewLayout makes the parent apply the new height to the WebView that is
            // already attached.
            parentView.updateViewLayout(webView, layoutParams);
        }
    }

    /**
     * The first completed call decides the log level: isDebug selects VERBOSE and otherwise INFO,
     * and the flag of any later caller is ignored.
     */
    public static void initSdk(Context context, boolean isDebug) {
        if (sdkInitialized) {
            return;
        }

        List<BaseModule> plugins = new ArrayList<>();
        plugins.add(new BridgeModule());
        plugins.add(new ManifestExtendModule());

        ModuleLoadContext moduleLoadContext = new ModuleLoadContext().setFlag(false).setLogLevel(isDebug ? AlipayLog.c_2.VERBOSE : AlipayLog.c_2.INFO).setPlugins(plugins);
        WebEngineManager.initialize(context, moduleLoadContext);
        // The flag is set only after initialize returns, so an exception thrown there leaves it
        // false and the next call tries again.
        sdkInitialized = true;
    }

    public void showLoading(Context context) {
        EventLogger.logResultIn(containerId, logTag, "showLoading");

        // When eventCenter does not allow showLoading, nothing is shown and no timeout is armed.
        if (!eventCenter.isAllowed("showLoading")) {
            return;
        }
        // Drop-in mode shows no UI here; it only reports the start and arms the timeout, because
        // the drop-in placeholder comes from openDropInWebView.
        if (isDropInMode()) {
            AlipayLog.d(logTag, "showLoading#Drop-In");
            ErrorReporter.report(this.configuration, "SDK_START_OF_LOADING", "show loading");
            int remainingTimeout = ConfigOptions.getRemainingTimeout(configuration);
            scheduleTimeout(remainingTimeout);
        } else {

            // The shadow view is built once per show/hide cycle, and a repeated showLoading keeps
            // the existing one. The pre-rendered WebView is added to it only if the preRender task
            // has already run; otherwise this is just logged.
            if(this.shadowLoading == null) {
                this.shadowLoading = new ShadowLoadingView(context, containerId);
                this.shadowLoading.show();
                if (preRenderItem != null) {
                    this.shadowLoading.addShadowView(preRenderItem.webView);
                } else {
                    EventLogger.logErrorIn(containerId, "showLoading", "showLoading addShadowView failed");
                }
            } else {
                EventLogger.logResultIn(containerId, logTag, "showLoading# ShadowLoading not null");
            }

            // The native LoadingDialog appears only when ErrorReporter.report returns false for
            // the loading start. A dialog that is already showing causes an early return, which
            // also skips the timeout below, while a dismissed dialog is replaced.
            if (!ErrorReporter.report(this.configuration, "SDK_START_OF_LOADING", "show loading")) {
                AlipayLog.i(logTag, "showLoading ");
                if (this.loadingDialog != null) {
                    if (this.loadingDialog.isShowing()) {
                        return;
                    }
                    this.loadingDialog = null;
                }
                LoadingDialog dialog = new LoadingDialog(context);
                dialog.show();
                this.loadingDialog = dialog;
            }
            // The delay is whatever ConfigOptions reports as remaining for this configuration, and
            // rescheduling replaces any earlier pending run of the timeout.
            int remainingTimeout2 = ConfigOptions.getRemainingTimeout(this.configuration);
            scheduleTimeout(remainingTimeout2);
        }
    }

    /**
     * hideLoading does not cancel the timeout; cleanup and the bus handlers call cancelTimeout
     * separately.
     */
    public void hideLoading(String reason) {
        EventLogger.logResultIn(containerId, logTag, "hideLoading: " + reason);
        if (!this.eventCenter.isAllowed("hideLoading")) {
            return;
        }
        if (isDropInMode()) {
            AlipayLog.d(logTag, "hideLoading#Drop-In");
            // The identity check on the parent means an image that was detached or moved is left
            // alone and the field is kept.
            if (this.loadingImage != null && this.displayParams != null && this.loadingImage.getParent() == this.displayParams.getParentView()) {
                this.displayParams.getParentView().removeView(this.loadingImage);
                this.loadingImage = null;
            }
            ErrorReporter.report(this.configuration, "SDK_END_OF_LOADING", "dismiss loading");
            return;
        }
        if (this.shadowLoading != null) {
            if (preRenderItem != null) {
                this.shadowLoading.removeShadowView(preRenderItem.webView);
            } else {
                EventLogger.logErrorIn(containerId, "hideLoading", "hideLoading removeShadowView failed");
            }

            if (this.shadowLoading.isShowing()) {
                this.shadowLoading.dismiss();
            }
            // Nulled even when it was already dismissed, so the next showLoading builds a new one.
            this.shadowLoading = null;
        } else {
            EventLogger.logResultIn(containerId, logTag, "hideLoading# ShadowLoading  null");
        }

        // Same gate as in showLoading: when the end-of-loading report returns true, the dialog is
        // left untouched.
        if (!ErrorReporter.report(this.configuration, "SDK_END_OF_LOADING", "dismiss loading") && this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            AlipayLog.i(logTag, "hideLoading " + reason + " " + System.currentTimeMillis());
            this.loadingDialog = null;
        }
    }

    /**
     * False when no activity was recorded, when it has been collected, or when it is finishing or
     * destroyed.
     */
    public final boolean isActivityAlive() {
        return activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()
                && !activityRef.get().isFinishing();
    }

    /**
     * Reports the PopWindowEventInfo stored in pageStateHolder against the payload's container,
     * and sends nothing when none is stored; displayPayload is dereferenced, so update must have
     * run.
     */
    public void reportOperationFailure() {
        DeclareEventCallbackHandler.PopWindowEventInfo eventInfo = pageStateHolder.getPopWindowEventInfo();
        if (eventInfo != null) {
            ErrorReporter.report(displayPayload.getContainer(), eventInfo.getEventName(), "", eventInfo.getEventInfo(), containerId);
        }
    }

    /**
     * False until update supplies params, so before that every mode check treats the container as
     * popup mode.
     */
    public boolean isDropInMode() {
        return displayParams != null && DisplayMode.DROP_IN == displayParams.getDisplayMode();
    }

    /**
     * When it fires, the runnable logs a behavior event, reports SDK_INTERNAL_ERROR and
     * INITIALIZE_WEB_TIMEOUT, reports PAGE_TIMEOUT only when preRender recorded a page URL, then
     * traces timeout.
     */
    public void scheduleTimeout(int delayTime) {
        if (this.timeoutTask == null) {
            this.timeoutTask = new Runnable() {
                @Override
                public void run() {
                    LogEvent.create(containerId, "a3753.b101271.c388189.d512356").logBehavior();
                    ErrorReporter.report(configuration, "SDK_INTERNAL_ERROR", "Web App Timeout", null, containerId);
                    ErrorReporter.report(displayPayload.getContainer(), null, new AMSResultError("INITIALIZE_WEB_TIMEOUT", "Web app timeout", ""), containerId);
                    if (!TextUtils.isEmpty(pageUrl)) {
                        PerformanceReporter.report(EventType.PAGE_TIMEOUT, System.currentTimeMillis(), pageUrl, null);
                    }
                    containerHost.trace("timeout");
                }
            };
        }
        // Any pending run of the same runnable is cancelled before the new delay is posted, so the
        // latest call sets the deadline.
        cancelTimeout();
        TaskExecutor.postDelayed(this.timeoutTask, delayTime);

    }

    public void cancelTimeout() {
        // Does nothing before the first scheduleTimeout, because the runnable does not exist until
        // then.
        if (this.timeoutTask != null) {
            TaskExecutor.cancel(this.timeoutTask);
        }
    }

    public void resetWebEngine() {
        // Closes the engine's web view; cleanup calls it, and so does the resume listener in
        // openPaymentMethod.
        webEngine.closeWebView();
    }

    private boolean checkPopupConflict(String type, String data, JSONObject msg) {
        String activityClass = msg.optString("activityClass", "");
        // Class.toString() yields the word class, a space and the fully qualified name, so
        // activityClass must be in that form to match.
        if (TextUtils.equals(H5TransparentActivity.class.toString(), activityClass)) {
            // Only a matching activity whose event type equals this containerId triggers the
            // optional checkout listener and the UI_STATE_ERROR report; the method returns true in
            // all cases.
            if (TextUtils.equals(type, containerId)) {
                containerHost.trace("Another Popup is active");
                if (configuration.getOnCheckoutListener() != null) {
                    configuration.getOnCheckoutListener().onEventCallback("SDK_STATUS_ERROR", AMSEventResult.create("You just call `create/mountComponent` when another Popup is active", ""));
                }
                ErrorReporter.report(displayPayload.getContainer(), null, new AMSResultError("UI_STATE_ERROR", "You just call `create/mountComponent` when another Popup is active", ""), type);
            }
        }
        return true;
    }

    public void preRender(final PopupViewParams params) {
        // The activity is held weakly. pageUrl and preRenderItem are set only when the posted task
        // runs, so openPopupWebView called before then returns false.
        this.activityRef = new WeakReference<>(params.activity);
        this.startParams = params;
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                EventLogger.logResultWithParamsIn(containerId, logTag, "preRender", "url" + startParams.url);
                pageTracker.track("sdk_popup_start");
                pageTracker.track("sdk_load_url_start");
                beginWebMonitor(startParams.url);
                // The pre-rendered item is kept for openPopupWebView and for the shadow loading
                // view in showLoading and hideLoading.
                preRenderItem = webEngine.preRender(startParams.url);
                pageUrl = startParams.url;
                AlipayLog.i(logTag, "preRenderItem hashCode: " + preRenderItem.hashCode());
            }
        });
    }

    public void sendBusEvent(BusEventRequest request) {
        webEngine.openWebViewWithContext(AppContextHolder.getAppContext(), request);
    }

    public boolean invokeBridgeMethod(String namespace, String method, BridgeCallRequest request) {
        // Without a webView set through setWebView there is no target, so false is returned;
        // otherwise the result of the engine's callJsPlugin is returned.
        if (this.webView == null) {
            return false;
        }
        return webEngine.callJsPlugin(this.webView, namespace, method, request);
    }

    public boolean openPaymentMethod(final Activity activity, final String params, final String eventName) {
        // The result of this first launch is returned at once; the resume listener below runs
        // later, when the host resumes.
        boolean launched = PaymentMethodHelper.launch(activity, params);
        // On the next resume event, the web side is notified, a report naming openPaymentMethod is
        // sent, the helper launches again with empty params and this event name, the web view is
        // closed and EVENT_ON_ONRESUME is cleared through the config service.
        webEngine.subscribeEvent("EVENT_ON_ONRESUME", new BridgeEventListener() {
            @Override
            public boolean onEvent(String eventType, String data, JSONObject extraInfo) {
                webEngine.sendToWeb("EVENT_ON_ONRESUME");
                HashMap<String, Object> map = new HashMap<>();
                map.put("errorName", logTag);
                map.put("errorMessage", "openPaymentMethod");
                map.put("params", eventName);
                eventLogger.reportEvent("a3753.b101271.c388193.d512449", map);
                PaymentMethodHelper.launch(activity, "", eventName, false, containerId);
                resetWebEngine();
                eventLogger.clearEvent("EVENT_ON_ONRESUME");
                return true;
            }
        });
        return launched;
    }

    public final void beginWebMonitor(String url) {
        try {
            // Does nothing when monitoring is disabled or the engine does not exist yet; the page
            // context receives the url for both url arguments, and PAGE_CREATED is stamped with
            // the current time.
            if (MonitorUtils.isWebMonitorEnabled(configuration.getProductId())) {
                if (this.webEngine == null) {
                    return;
                }
                PageContext pageContext = new PageContext(containerId, url, url);
                webEngine.postEvent(pageContext);
                PerformanceReporter.report(EventType.PAGE_CREATED, System.currentTimeMillis(), url, null);
            }
        } catch (Exception exception) {
            // Any exception is logged and swallowed, so preRender goes on without monitoring.
            AlipayLog.w(logTag, "handleWebMonitorStart ", exception);
        }
    }

    public void setWebView(WebView webView) {
        // Setting the same non-null view again does nothing; null is always stored, and
        // invokeBridgeMethod then returns false.
        if (webView != null && this.webView == webView) {
            return;
        }
        this.webView = webView;
    }

    public void checkPreLoad() {
        try {
            // Preload errors here are logged and swallowed; sendStartEvent, by contrast, lets
            // exceptions from PreloadManager propagate.
            PreloadManager.preload(containerId, configuration);
        } catch (Exception e) {
            EventLogger.logErrorWithException(containerId, "checkPreLoadTask#exception", e);
        }

    }

    public void sendStartEvent(PaymentSessionResponse paymentSession) {
        PreloadManager.preload(containerId, paymentSession, configuration);
    }

    public void loadUrl(String url) {
        AlipayLog.d(logTag, "loadUrl: " + url);
        // Nothing is loaded here: the url is logged, and a render-failure behavior event is
        // recorded when the engine reports the url as not registered.
        if (!this.webEngine.isRegistered(url)) {
            LogEvent.create("a3753.b101271.c388217.d631945", "render url failed").logBehavior();
        }
    }

    public void dispatchMessage(String message) {
        WebEngineManager.dispatchMessage(containerId, message);
    }

    public void registerEventListener(String type, BridgeEventListener eventListener) {
        this.webEngine.subscribeEvent(type, eventListener);
    }

    public void setPopupListener(PopupState listener) {
        popupListener = listener;
    }

    public boolean openPopupWebView(PopupState.PopupDisplayMode displayMode) {
        LogEvent.create(containerId, "a3753.b101271.c388217.d512463").logBehavior();
        // Returns false, after logging, when preRender was never called, when its task has not run
        // yet, or when the pre-rendered view is already attached.
        if (startParams == null) {
            EventLogger.logErrorIn(containerId, logTag, "openPopupWebView WebViewStartParams is null");
            return false;
        }
        if (preRenderItem == null) {
            EventLogger.logErrorIn(containerId, logTag, "openPopupWebView WebPreRenderItem is null");
            return false;
        }

        if (preRenderItem.isAttached()) {
            EventLogger.logErrorIn(containerId, logTag, "openPopupWebView WebView has Attached");
            return false;
        }
        PopupViewParams params = startParams;
        // The listener gets a copy holding the activity, url and options, and that copy is what
        // gets opened, so field reassignments the listener makes affect this open only and
        // startParams keeps its values.
        if (popupListener != null) {
            PopupViewParams startParams2 = new PopupViewParams(startParams.activity, startParams.url);
            startParams2.options = startParams.options;
            popupListener.onPopupOpen(startParams2, displayMode);
            params = startParams2;
        }
        webEngine.openWebView(params);
        // Clearing the item means a second openPopupWebView needs a new preRender.
        this.preRenderItem = null;
        return true;
    }

    public void openDropInWebView(ComponentParams displayParams, CardViewParams startParams) {
        // The activity comes from the card params, while the parent view comes from displayParams;
        // a null parent view stops the open after logging.
        this.activityRef = new WeakReference<>(startParams.activity);
        EventLogger.logResultIn(containerId, logTag, "openDropInWebView");
        final ViewGroup parentView = displayParams.getParentView();

        if (parentView == null) {
            EventLogger.logErrorIn(containerId, "null_ref", "openDropInWebView parentView is null");
            return;
        }
        this.parentViewRef = new WeakReference<>(parentView);
        final WebView webView = webEngine.openCardView(startParams, null);
        this.webViewRef = new WeakReference<>(webView);
        // The parent is emptied so the card WebView is its first child, before the optional
        // placeholder is added.
        if (parentView.getChildCount() > 0) {
            parentView.removeAllViews();
        }
        // The WebView starts full width and 1 pixel high, and WindowSizeHandler events later set
        // its real height through updatePopupHeight; a WebView that already has a parent is not
        // added again.
        if (webView.getParent() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            parentView.addView(webView, layoutParams);
        }
        // The placeholder is full width with wrapped height and is added after the WebView;
        // hideLoading removes it in drop-in mode.
        if (ConfigOptions.isLoadingShown(this.configuration)) {
            ImageView imageView = new ImageView(startParams.activity);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.alipay_bg_dropin);
            parentView.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.loadingImage = imageView;
        }
        BusManagerUtils.registerEventHandler(this.containerId, new WindowSizeHandler() {
            @Override
            public boolean onSizeChange(int maxHeight) {
                updatePopupHeight(maxHeight);
                return false;
            }
        });
    }

    public final void removeComponentView(String reason) {
        // Only drop-in mode puts views into the caller's parent, so popup mode has nothing to
        // remove here.
        if (!isDropInMode()) {
            return;
        }

        if (this.displayPayload.getParams() == null) {
            this.eventLogger.reportError("a3753.b101271.c388188.d512342", "null_ref", "ComponentDisplayPayload is null");
            return;
        }
        ComponentParams params = this.displayPayload.getParams();
        boolean success = false;
        if (params.getParentView() != null) {
            params.getParentView().removeAllViews();
            success = true;
        }
        // Reports the reason and whether the parent's views were removed; success stays false when
        // there was no parent view.
        Map<String, Object> map = new HashMap<>();
        map.put("reason", reason);
        map.put("success", success);
        this.eventLogger.reportEvent("a3753.b101271.c388189.d512349", map);
    }

    public void cleanup(String reason) {
        // Loading is hidden while eventCenter and the engine still exist, then the timeout is
        // stopped, then the web view is closed.
        hideLoading(reason);
        cancelTimeout();
        resetWebEngine();
    }

    public void handlePopupClose(final ShowPopupHandler.PopupCloseAction type) {
        // A behavior event is logged only when a PopWindowEventInfo is stored and its logging is
        // enabled; the close action's label becomes the eventId.
        DeclareEventCallbackHandler.PopWindowEventInfo eventInfo = pageStateHolder.getPopWindowEventInfo();
        if (eventInfo != null) {
            if (eventInfo.isLoggingEnabled()) {
                LogEvent.create(containerId, eventInfo.getLoggingEventName())
                        .withParam("sceneName", eventInfo.getSceneName()).
                        withParam("userPath", eventInfo.getUserPath()).
                        withParam("eventAlias", eventInfo.getEventAlias()).
                        withParam("eventId", type.label).logBehavior();
            }
        }

    }

    public ViewGroup container;
    /**
     * Defaults to NORMAL and changes only through setDisplayMode.
     */
    public PopupDisplay.PopupDisplayMode displayMode = PopupDisplay.PopupDisplayMode.NORMAL;

    public void setDisplayMode(PopupDisplay.PopupDisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public void reportCloseAction(ShowPopupHandler.PopupCloseAction type) {
        handlePopupClose(type);
    }

    public void openPopup(PopupViewParams params) {
        preRender(params);
    }

    public void applySession(PaymentSessionResponse paymentSession) {
        sendStartEvent(paymentSession);
    }

    /**
     * The session argument is not used; the id set in init is returned.
     */
    public String getContainerId(PaymentSessionResponse paymentSession) {
        return containerId;
    }
}
