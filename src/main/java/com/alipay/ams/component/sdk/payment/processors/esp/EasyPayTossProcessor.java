/*
 * Runs the default Easy Pay flow for one payment. A page is rendered in a popup while a
 * MultiCallbackMerger collects an optional action query, a submit-pay call and a wait for the
 * page's onLaunch event. When all tasks report, or any task fails, the results become a render
 * payload posted to the page through the event center. initWithPaymentMethod must run first to
 * resolve services from the registry for the payment key. startPaymentMethodBizFlow then stores
 * the request and picks this flow, an in-app popup for a URL, or a redirect for tokenized
 * sessions.
 */
package com.alipay.ams.component.sdk.payment.processors.esp;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.bridge2.ApiBusManagerService;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventListener;
import com.alipay.ams.component.listener.BizFlowListener;
import com.alipay.ams.component.framework.foundation.service.security.SecurityService;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.model.PaymentBehavior;
import com.alipay.ams.component.popup.PopupViewParams;
import com.alipay.ams.component.popup.RenderOrientation;
import com.alipay.ams.component.paymentmethod.AbstractPaymentMethod;
import com.alipay.ams.component.request.RequestService;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.optimize.PreloadHelper;
import com.alipay.ams.component.service.BehaviorTracker;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceDescriptor;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.ui.EventDispatcher;
import com.alipay.ams.component.util2.CommonUtils;
import com.alipay.ams.component.webbridge.MultiCallbackMerger;
import com.alipay.ams.component.webbridge.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EasyPayTossProcessor extends AbstractPaymentMethod {
    public static final String TAG = "EasyPayProcessor";
    public ComponentConfig paymentRequest;

    public String clientKey;
    public Context context;

    public WebContainer flowService;
    public BizCallback callback;

    public ConfigService sdkConfig;

    public RequestService requestService;

    public BehaviorTracker envConfig;

    public EventCenter eventCenter;

    /**
     * The task names are the keys passed to the tasks and to putResult, and later read back from
     * the merged result map.
     */
    public final void executeTasks() {
        ArrayList<String> tasks = new ArrayList<>();
        // Captured once, so the task list and the callback's lookup agree on whether the query
        // runs.
        final boolean needQuery = ESPProcessorUtil.isNeedQueryTask(paymentRequest);
        if (needQuery) {
            tasks.add("actionQueryTask");
        }
        tasks.add("submitPayTask");
        tasks.add("waitWebLaunchTask");
        MultiCallbackMerger merger = new MultiCallbackMerger(clientKey, tasks, new MultiCallbackMerger.MergerCallback() {
            @Override
            public void onAllComplete(HashMap<String, Object> result) {
                // The query result is read only when that task was scheduled; otherwise
                // renderComponent gets null for it.
                if (result != null) {
                    ESPProcessorUtil.ActionQueryResult queryResult = null;
                    if (needQuery) {
                        queryResult = (ESPProcessorUtil.ActionQueryResult) result.get("actionQueryTask");
                    }
                    ESPProcessorUtil.SubmitResult submitResult = (ESPProcessorUtil.SubmitResult) result.get("submitPayTask");
                    renderComponent(queryResult, submitResult);
                }
            }

            @Override
            public void onTasksHasError(Throwable throwable) {
                // On any task error, rendering still goes ahead with empty JSON for both results,
                // so the page still receives a render payload.
                ESPProcessorUtil.SubmitResult submitResult = new ESPProcessorUtil.SubmitResult(new JSONObject(), true);
                ESPProcessorUtil.ActionQueryResult queryResult = new ESPProcessorUtil.ActionQueryResult(new JSONObject());
                renderComponent(queryResult, submitResult);
            }
        });

        PaymentChannelRequestFlowInfo paymentChannelRequestFlowInfo = new PaymentChannelRequestFlowInfo();
        // When the session is not available, the SDK may submit only if the session is not already
        // submitted; otherwise submit is allowed. For example, unavailable and already submitted
        // gives false.
        if (!paymentRequest.getPaymentSession().isAvailable()) {
            paymentChannelRequestFlowInfo.canSubmitPayFromSdk = !paymentRequest.getPaymentSession().isSubmitted();
        } else {
            paymentChannelRequestFlowInfo.canSubmitPayFromSdk = true;
        }
        paymentChannelRequestFlowInfo.needCallbackUrlInSubmitPay = true;
        // The flow info goes through the security check before either task receives it.
        ESPProcessorUtil.checkSecuritySdkFlow(paymentChannelRequestFlowInfo, paymentRequest.getPaymentSession());

        if(needQuery) {
            ESPProcessorUtil.executeActionQueryTask(context, paymentRequest, "actionQueryTask", merger, paymentChannelRequestFlowInfo);
        }
        ESPProcessorUtil.executeSubmitPayTask(context, paymentRequest, clientKey, paymentChannelRequestFlowInfo, "submitPayTask", merger);

        // the web launch task completes once the page reports onLaunch
        eventCenter.addListener("onLaunch", new EventListener() {
            @Override
            public void onEvent(String event) {
                // Marks the third task done. The listener is added only after the query and submit
                // tasks have been started.
                merger.putResult("waitWebLaunchTask", true);
            }
        });
    }

    /**
     * The context must be an Activity because of the cast. windowGravity is 1 only for
     * LANDSCAPE_CENTER and 2 for any other value; it is left unset when the request has no
     * configuration. Orientation follows the device: landscape-half or portrait.
     */
    public final PaymentBehavior buildRenderResult(String webAppUrl) {
        PaymentBehavior.BehaviorBuilder builder = new PaymentBehavior.BehaviorBuilder();
        builder.viewParams = new PopupViewParams((Activity) context, webAppUrl);
        if (paymentRequest.getConfiguration() != null) {
            String windowGravity = (String) paymentRequest.getConfiguration().getOption("windowGravity");
            if ("LANDSCAPE_CENTER".equals(windowGravity)) {
                ((PopupViewParams)builder.viewParams).windowGravity = 1;
            } else {
                ((PopupViewParams)builder.viewParams).windowGravity = 2;
            }

        }
         builder.viewParams.orientation = CommonUtils.isLandscape(context)
                ?
                RenderOrientation.LANDSCAPE_HALF : RenderOrientation.PORTRAIT;
         return new PaymentBehavior(PaymentBehavior.BehaviorType.RENDER, builder);
    }

    /**
     * Builds the payload from both results and the SDK config data, then posts it and the
     * tracker's performance data, logs the render and registers the container's display listener.
     * Any exception is logged with the client key and swallowed, and the display listener is then
     * not registered.
     */
    public final void renderComponent(ESPProcessorUtil.ActionQueryResult queryResult, ESPProcessorUtil.SubmitResult submitResult) {
        try {
            // 1. build the common render payload
            JSONObject payload = ESPProcessorUtil.buildCommonRenderData(context, paymentRequest, submitResult, queryResult, sdkConfig.getConfigData());
            //2.render the component
            envConfig.mark("sdk_render_component");
            eventCenter.post("renderComponent", payload.toString());
            eventCenter.post("android-sdk-performance", envConfig.getPerformanceData());

            LogEvent.createInChannel(clientKey, "a3753.b101271.c388189.d512354")
                    .withParam("processor", "EasyPayProcessor")
                    .logBehavior();
            EventDispatcher.getInstance().register(flowService.displayListener);
        } catch (Exception e) {
            EventLogger.logErrorWithException(clientKey, TAG, e);
        }
    }

    /**
     * Delegates to RequestParamsBuilder with the stored request and callback, so paymentRequest
     * must be set first.
     */
    public final String buildWebAppUrl(Context context) {
        return RequestParamsBuilder.buildRequestParams(context, paymentRequest, callback);
    }

    /**
     * Stores the key, context and callback and resolves services from this payment key's registry.
     * The other methods rely on flowService, sdkConfig, requestService, envConfig and eventCenter
     * being set here.
     */
    @Override
    public void initWithPaymentMethod(Context context, AMSBaseConfiguration configuration, String paymentKey, BizCallback callback) {
        this.clientKey = paymentKey;
        this.context = context;
        ServiceRegistry serviceRegistry = ServiceRegistry.getInstance(paymentKey);
        this.callback = callback;
        ApiBusManagerService apiBusManagerService = (ApiBusManagerService) serviceRegistry.getService(ApiBusManagerService.serviceTag, ApiBusManagerService.class);
        flowService = (WebContainer) serviceRegistry.getService(WebContainer.logTag, WebContainer.class);
        sdkConfig = (ConfigService) serviceRegistry.getService(ConfigService.TAG, ConfigService.class);
        ServiceDescriptor discoverService = (ServiceDescriptor) serviceRegistry.getService(ServiceDescriptor.TAG, ServiceDescriptor.class);
        eventCenter = (EventCenter) serviceRegistry.getService("EventCenter", EventCenter.class);
        SecurityService securityService = (SecurityService) serviceRegistry.getService(SecurityService.TAG, SecurityService.class);
        flowService = (WebContainer) serviceRegistry.getService(WebContainer.logTag, WebContainer.class);

        requestService = (RequestService) serviceRegistry.getService("RequestService", RequestService.class);
        ServiceDescriptor serviceDescriptor = (ServiceDescriptor) serviceRegistry.getService(ServiceDescriptor.TAG, ServiceDescriptor.class);
        envConfig = (BehaviorTracker) serviceRegistry.getService(BehaviorTracker.TAG, BehaviorTracker.class);
        // warm up the web container and request environment unless already preloaded
        if (!PreloadHelper.hasCalledPreload("EASY_PAY")) {
            flowService.checkPreLoad();
            requestService.initRequestEnv();
        }
    }

    /**
     * A tokenized session that is not available takes one of two routes. If it opens in app with a
     * URL, it renders a popup; otherwise it gets a redirect built from the session. Every other
     * session takes the default route.
     */
    @Override
    public void startPaymentMethodBizFlow(Context context, ComponentConfig paymentRequest, BizFlowListener bizFlowListener) {
        this.paymentRequest = paymentRequest;
        PaymentSessionResponse session = paymentRequest.getPaymentSession();
        boolean mininative = session.isAvailable();
        ESPProcessorUtil.reportCreateComponentEvent(paymentRequest, "");
        if (session.isTokenized() && !mininative) {
            if (ESPProcessorUtil.isOpenInAppWithUrl(paymentRequest)) {
                bizFlowListener.onBehavior(ESPProcessorUtil.buildRenderBehavior(context, paymentRequest, ESPProcessorUtil.buildWebAppUrl(context, paymentRequest), true));
                // The popup is shown after the render behavior has been delivered.
                ESPProcessorUtil.showPopup(flowService);
            } else {
                PaymentBehavior.RedirectPayload redirectPayload = ESPProcessorUtil.buildFastSdkPayloadFromSession(session);
                PaymentBehavior behavior = new PaymentBehavior(PaymentBehavior.BehaviorType.REDIRECT, redirectPayload);
                bizFlowListener.onBehavior(behavior);
            }
        } else {
            // handle the default logic
            flowService.applySession(session);
            // The behavior is built before executeTasks and delivered after it, so the tasks are
            // already running when the listener gets the render.
            PaymentBehavior behavior = buildRenderResult(buildWebAppUrl(context));
            executeTasks();
            bizFlowListener.onBehavior(behavior);
        }
    }
}
