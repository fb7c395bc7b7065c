/*
 * Runs the payment element flow as a PaymentMethod. init looks up the web container, event center,
 * security, request and tracker services from the ServiceRegistry for the merchant data. It
 * prepares the web, request and security layers unless the element preload was already called.
 * startBizFlow builds the page URL, starts two tasks joined by a MultiCallbackMerger (the action
 * query and the page's "onLaunch" event), and hands a render behaviour to the listener. When both
 * tasks report, the query result is sent to the page as a "renderComponent" event and checked for
 * a session failure. If a task fails, the page is rendered with an empty result instead.
 * startBizFlow relies on the fields that init fills, so init must run first.
 */
package com.alipay.ams.component.sdk.payment.element;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.a2.TaskExecutor;
import com.alipay.ams.component.framework.foundation.service.security.SecurityService;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.m.BizCallback;
import com.alipay.ams.component.m.ComponentConfig;
import com.alipay.ams.component.n.PaymentMethod;
import com.alipay.ams.component.o.BehaviorTracker;
import com.alipay.ams.component.o.ServiceRegistry;
import com.alipay.ams.component.p.EventCenter;
import com.alipay.ams.component.p.EventListener;
import com.alipay.ams.component.util2.CommonUtils;
import com.alipay.ams.component.util2.ErrorReporter;
import com.alipay.ams.component.util2.SystemUiUtil;
import com.alipay.ams.component.ui.RenderTracker;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.model.AMSResultError;
import com.alipay.ams.component.sdk.payment.optimize.PreloadHelper;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.ams.component.container.PopupSettings;
import com.alipay.ams.component.request.RequestService;
import com.alipay.ams.component.webbridge.MultiCallbackMerger;
import com.alipay.ams.component.webbridge.RequestParamsBuilder;
import com.alipay.ams.component.popup.PopupViewParams;
import com.alipay.ams.component.popup.RenderOrientation;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.i.BizFlowListener;
import com.alipay.ams.component.m.PaymentBehavior;
import com.alipay.plus.webview.card.view.H5TransparentBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PaymentElementProcessor implements PaymentMethod {

    public static final String TAG = "PaymentElementProcessor";

    /**
     * Context from init; buildRenderRequest and buildQueryResultJson cast it to Activity, so it
     * must be one.
     */
    public Context context;
    /**
     * Set by startBizFlow and null until then; the merger callbacks and the session-failure report
     * read it.
     */
    public ComponentConfig checkoutParams;
    /**
     * Callback from init; startBizFlow passes this one, not its own bizCallback argument, to
     * buildRequestParams.
     */
    public BizCallback callback;
    public WebContainer webService;
    public EventCenter eventCenter;

    /**
     * Tracker that marks the render start and supplies the performance data sent to the page.
     */
    public BehaviorTracker elementLoader;

    @Override
    public void init(
            Context context,
            AMSBaseConfiguration configuration,
            String merchantData, BizCallback bizCallback
    ) {
        this.context = context;

        ServiceRegistry serviceRegistry = ServiceRegistry.of(merchantData);

        this.callback = bizCallback;

        webService = serviceRegistry.getService(
                WebContainer.logTag, WebContainer.class
        );

        eventCenter = serviceRegistry.getService(
                "EventCenter", EventCenter.class
        );

        SecurityService securityService = serviceRegistry.getService(
                SecurityService.TAG, SecurityService.class
        );

        webService = serviceRegistry.getService(
                WebContainer.logTag, WebContainer.class
        );

        RequestService requestService = serviceRegistry.getService(
                "RequestService", RequestService.class
        );

        elementLoader = serviceRegistry.getService(BehaviorTracker.TRACKER_NAME, BehaviorTracker.class);
        // If the element preload was not called, the container preload check, the request
        // environment and the security layer are initialised here.
        if (!PreloadHelper.hasCalledPreload("ELEMENT_PAYMENT")) {
            webService.checkPreLoad();
            requestService.initRequestEnv();
            securityService.preInitSecurity();
        }

    }

    @Override
    public void startBizFlow(
            Context context,
            ComponentConfig componentConfig,
            BizCallback bizCallback,
            BizFlowListener listener
    ) {
        this.checkoutParams = componentConfig;

        String url = RequestParamsBuilder.buildRequestParams(context,
                this.checkoutParams,
                callback
        );
        PaymentBehavior elementBehavior = buildRenderRequest(url);
        // The listener gets every popup's parameters. Only the fullscreen-transparent mode is
        // changed: the popup becomes transparent, covers the whole screen and hides its title bar.
        // Other modes keep their defaults.
        webService.setPopupListener((popupViewParams, popupDisplayMode) -> {
            // 全屏半透明场景
            if (popupDisplayMode == PopupSettings.PopupDisplayMode.FULLSCREEN_TRANSPARENT) {
                popupViewParams.backgroundColor = "#00000000";
                H5TransparentBaseActivity.p = -1;
                popupViewParams.transparentBackground = true;
                popupViewParams.fullScreenOverlay = true;
                popupViewParams.hideTitleBar = true;
            }
        });
        reportCreateComponentEvent(componentConfig, url);
        // The query and the onLaunch listener are set up before listener.onBehavior receives the
        // render behaviour, so the listener is in place before rendering is handed over.
        runActionQueryTasks();
        listener.onBehavior(elementBehavior);
    }

    public final void runActionQueryTasks() {
        // The merger is given both task names. queryActionAsync reports actionQueryTask with an
        // ActionQueryResult, and the onLaunch listener reports waitWebLaunchTask with true.
        ArrayList<String> taskNames = new ArrayList<>();
        final String actionQueryTask = "actionQueryTask";
        final String waitWebLaunchTask = "waitWebLaunchTask";
        taskNames.add(actionQueryTask);
        taskNames.add(waitWebLaunchTask);
        MultiCallbackMerger multiCallbackMerger = new MultiCallbackMerger(checkoutParams.getSceneId(),
                taskNames,
                new MultiCallbackMerger.MergerCallback() {
                    @Override
                    public void onAllComplete(HashMap<String, Object> results) {
                        if (results != null) {
                            // Only the query entry is read; the launch entry just marks that the
                            // page launched. A null results map skips both rendering and the error
                            // check.
                            PaymentElementProcessorUtil.ActionQueryResult actionQueryResult = (PaymentElementProcessorUtil.ActionQueryResult) results.get(
                                    actionQueryTask);
                            PaymentElementProcessor.this.renderComponent(actionQueryResult);
                            PaymentElementProcessor.this.handleQueryResult(actionQueryResult);
                        }
                    }

                    @Override
                    public void onTasksHasError(Throwable errors) {
                        // On a task error the page is still rendered with an empty query object.
                        // handleQueryResult is not run on this path, so no session-failure error
                        // is reported.
                        PaymentElementProcessor.this.renderComponent(new PaymentElementProcessorUtil.ActionQueryResult(
                                new JSONObject()));
                    }
                });
        PaymentElementProcessorUtil.queryActionAsync(context, checkoutParams, actionQueryTask, multiCallbackMerger);

        eventCenter.addListener("onLaunch", new EventListener() {
            @Override
            public void onEvent(String s) {
                multiCallbackMerger.putResult(waitWebLaunchTask, true);
            }
        });
    }

    /**
     * Builds the payload from the query result, marks the render start, and sends the payload and
     * then the performance data to the page. Any exception, including a context that is not an
     * Activity, is logged and the render is dropped.
     */
    public final void renderComponent(PaymentElementProcessorUtil.ActionQueryResult actionQueryResult) {
        try {
            JSONObject element = PaymentElementProcessorUtil.buildQueryResultJson(context,
                    checkoutParams,
                    actionQueryResult
            );
            // 发送render 事件
            elementLoader.markStart("sdk_render_component");
            eventCenter.sendEvent("renderComponent", element.toString());
            eventCenter.sendEvent("android-sdk-performance", elementLoader.getPerformanceData());
            LogEvent.createInChannel(checkoutParams.getSceneId(),
                    "a3753.b101271.c388189.d512354"
            )
                    .withParam("processor", (Object) "PaymentElementProcessor")
                    .logBehavior();
            RenderTracker.getInstance().onRendered(webService.container);
        } catch (Exception e) {
            EventLogger.logException(TAG, e);
        }
    }

    /**
     * Wraps the URL in popup parameters with no top margin. The if/else below sets the final
     * orientation: AUTO_FIT_SYSTEM when the screen auto-fits, otherwise PORTRAIT_FULL in landscape
     * and PORTRAIT in portrait. For example, a landscape device that does not auto-fit ends with
     * PORTRAIT_FULL.
     */
    public final PaymentBehavior buildRenderRequest(String url) {
        PaymentBehavior.BehaviorBuilder builder = new PaymentBehavior.BehaviorBuilder();

        builder.popupBehaviorParams = new PopupViewParams(((Activity) context), url);
        builder.popupBehaviorParams.marginTop = 0F;
        builder.popupBehaviorParams.orientation = CommonUtils.isLandscape(context) ?
                RenderOrientation.LANDSCAPE_HALF :
                RenderOrientation.PORTRAIT;

        if (SystemUiUtil.shouldAutoFit(context)) {
            builder.popupBehaviorParams.orientation = RenderOrientation.AUTO_FIT_SYSTEM;
        } else {
            builder.popupBehaviorParams.orientation = CommonUtils.isLandscape(context) ?
                    RenderOrientation.PORTRAIT_FULL :
                    RenderOrientation.PORTRAIT;
        }

        return new PaymentBehavior(PaymentBehavior.BehaviorType.RENDER, builder);
    }

    /**
     * Logs the createComponent event with the URL, the raw session string, the tokenized flag and,
     * when a base configuration exists, its options. A null session throws inside the try and is
     * only logged, so no event is sent.
     */
    public final void reportCreateComponentEvent(ComponentConfig componentConfig, String url) {
        try {
            PaymentSessionResponse session = componentConfig.getSession();
            LogEvent logEvent = LogEvent.createInChannel(componentConfig.getSceneId(), "a3753.b101271.c388189.d512360")
                    .withEventAlias("sdk_event_createComponent")
                    .withParam("checkoutUrl", (Object) url)
                    .withParam("sessionData", (Object) session.getSessionString())
                    .withParam("fromFastSdk", session.isTokenized());
            if (componentConfig.getBaseConfiguration() != null) {
                logEvent.withParam("initOptions", componentConfig.getBaseConfiguration().optionsToJSONObject());
            }

            logEvent.logBehavior();

        } catch (Exception exception) {
            EventLogger.logException("reportCreateComponentEvent", exception);
        }
    }

    /**
     * Only the INQUIRY_PAYMENT_SESSION_FAILED code starts a report. optString returns an empty
     * string when errorCode is absent, so results without the key fall through.
     */
    public final void handleQueryResult(PaymentElementProcessorUtil.ActionQueryResult actionQueryResult) {
        try {
            if (actionQueryResult == null || actionQueryResult.result == null) {
                return;
            }
            String errorCode = actionQueryResult.result.optString("errorCode");
            if (errorCode.equals("INQUIRY_PAYMENT_SESSION_FAILED")) {
                // runOnMain moves the report off the merger callback's thread and onto the main
                // thread.
                TaskExecutor.runOnMain(this::showSessionFailedError);
            }

        } catch (Exception e) {
            EventLogger.logException(TAG, e);
        }
    }

    /**
     * Builds the fixed session-failure error and passes it to ErrorReporter with the base
     * configuration and the scene id.
     */
    private void showSessionFailedError() {
        AMSResultError amsError = new AMSResultError("INQUIRY_PAYMENT_SESSION_FAILED",
                "The order status is abnormal. Please check the payment status and contact the merchant.",
                "");
        ErrorReporter.report(
                checkoutParams.getBaseConfiguration(),
                null,
                amsError,
                checkoutParams.getSceneId()
        );
    }
}
