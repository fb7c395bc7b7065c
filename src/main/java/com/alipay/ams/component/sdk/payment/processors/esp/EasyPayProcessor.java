/*
 * Runs the Easy Pay component flow for one payment method id and completes PayPay returns from an
 * incoming URI. init reads shared services from the per-id ServiceRegistry. startBizFlow returns a
 * web-app or redirect behavior for tokenized sessions that are not available; for any other
 * session it builds flowInfo, starts the tasks through a MultiCallbackMerger and returns a render
 * behavior. When the merged tasks and the onLaunch event are all in, renderComponent sends render
 * data through the EventCenter. For PAYPAY sessions the URI methods check for a paypayRedirectUrl
 * and load it in the web container with a token appended; they read paymentComponent, so
 * startBizFlow must have run first.
 */
package com.alipay.ams.component.sdk.payment.processors.esp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alipay.ams.component.bridge2.ApiBusManagerService;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventListener;
import com.alipay.ams.component.framework.foundation.service.security.SecurityService;
import com.alipay.ams.component.listener.BizFlowListener;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.model.PaymentBehavior;
import com.alipay.ams.component.processor.PaymentMethod;
import com.alipay.ams.component.request.RequestService;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.optimize.PreloadHelper;
import com.alipay.ams.component.service.BehaviorTracker;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceDescriptor;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.ui.EventDispatcher;
import com.alipay.ams.component.webbridge.MultiCallbackMerger;
import com.alipay.ams.component.webbridge.RequestParamsBuilder;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Handles the Easy Pay (ESP) payment flow and the PayPay payment result callback.
 */
public class EasyPayProcessor implements PaymentMethod {

    public static final String TAG = "EasyPayProcessor";

    public WebContainer flowTracker;

    public String paymentMethodId;

    public BizCallback paymentCallback;

    public EventCenter eventCenter;

    /**
     * Set in startBizFlow; the URI handlers and the tasks read its session.
     */
    public ComponentConfig paymentComponent;

    public ConfigService paymentConfig;

    public Context context;

    /**
     * Built in startBizFlow before launchPaymentTasks, which hands it to both tasks; it is null
     * until then and stays unset on the tokenized early-return path.
     */
    public PaymentChannelRequestFlowInfo flowInfo;

    public BehaviorTracker performanceMonitor;

    public RequestService requestService;

    @Override
    public void init(Context context, AMSBaseConfiguration config, String tokenId, BizCallback callback) {
        this.context = context;
        this.paymentMethodId = tokenId;

        ServiceRegistry serviceRegistry = ServiceRegistry.getInstance(tokenId);
        ApiBusManagerService svc = serviceRegistry.getService(ApiBusManagerService.serviceTag, ApiBusManagerService.class);
        this.flowTracker = serviceRegistry.getService(WebContainer.logTag, WebContainer.class);
        this.paymentConfig = serviceRegistry.getService(ConfigService.configServiceTag, ConfigService.class);
        this.paymentCallback = callback;

        ServiceDescriptor descriptor = serviceRegistry.getService(ServiceDescriptor.descriptorKey, ServiceDescriptor.class);
        this.eventCenter = serviceRegistry.getService("EventCenter", EventCenter.class);
        SecurityService securityService = serviceRegistry.getService(SecurityService.TAG, SecurityService.class);

        this.flowTracker = serviceRegistry.getService(WebContainer.logTag, WebContainer.class);
        this.requestService = serviceRegistry.getService("RequestService", RequestService.class);
        ServiceDescriptor serviceDescriptor = serviceRegistry.getService(ServiceDescriptor.descriptorKey, ServiceDescriptor.class);
        this.performanceMonitor = serviceRegistry.getService(BehaviorTracker.trackerKey, BehaviorTracker.class);

        // Prepare the container and request environment unless a preload already did it
        if (!PreloadHelper.hasCalledPreload("EASY_PAY")) {
            this.flowTracker.checkPreLoad();
            this.requestService.initRequestEnv();
        }
    }

    @Override
    public void startBizFlow(Context context, ComponentConfig paymentComponent, BizCallback callback, BizFlowListener listener) {

        this.paymentComponent = paymentComponent;

        PaymentSessionResponse session = paymentComponent.getSession();
        boolean isReady = session.isAvailable();
        ESPProcessorUtil.reportCreateComponentEvent(paymentComponent, "");

        // Tokenized sessions that are not available stop here with a popup render or a REDIRECT
        // behavior, so no tasks start and flowInfo is not built.
        if (session.isTokenized() && !isReady) {
            String launchUrl = ESPProcessorUtil.buildWebAppUrl(context, paymentComponent);
            if (ESPProcessorUtil.isOpenInAppWithUrl(paymentComponent)) {
                PaymentBehavior behavior = ESPProcessorUtil.buildRenderBehavior(context, paymentComponent, launchUrl, true);
                listener.onBehavior(behavior);
                ESPProcessorUtil.showPopup(this.flowTracker);
                return;
            }
            PaymentBehavior.RedirectPayload rdp = ESPProcessorUtil.buildFastSdkPayloadFromSession(session);
            PaymentBehavior nb = new PaymentBehavior(PaymentBehavior.BehaviorType.REDIRECT, rdp);
            listener.onBehavior(nb);
            return;
        }

        //step1: get containerId  
        this.flowTracker.getContainerId(session);

        //step2: check can submit pay in sdk  
        flowInfo = buildFlowInfo(paymentComponent.getSession());
        // The behavior is built before the tasks start but handed to the listener only after them;
        // false is passed where the tokenized popup path passes true.
        PaymentBehavior behavior = ESPProcessorUtil.buildRenderBehavior(context, paymentComponent, buildPaymentUrl(context), false);

        //launch payment tasks
        this.launchPaymentTasks();

        listener.onBehavior(behavior);
    }

    /**
     * Registers the optional query key, the submit key and the launch key with one merger;
     * rendering happens once all of them are resolved or an error is reported.
     */
    public final void launchPaymentTasks() {
        ArrayList<String> merges = new ArrayList<>();
        String submitTaskKey = "submitPayTask";
        String actionQueryTaskKey = "actionQueryTask";
        String waitWebLaunchTaskKey = "waitWebLaunchTask";
        // Final because the anonymous merger callback reads it to decide whether a query result
        // exists.
        final boolean needQuery = ESPProcessorUtil.isNeedQueryTask(this.paymentComponent);
        if (needQuery) {
            merges.add(actionQueryTaskKey);
        }
        merges.add(submitTaskKey);
        merges.add(waitWebLaunchTaskKey);

        MultiCallbackMerger cmm = new MultiCallbackMerger(paymentMethodId, merges, new MultiCallbackMerger.MergerCallback() {
            @Override
            public void onAllComplete(HashMap<String, Object> callbackData) {
                if (callbackData != null) {
                    ESPProcessorUtil.ActionQueryResult actionRes = null;
                    if (needQuery) {
                        actionRes = (ESPProcessorUtil.ActionQueryResult) callbackData.get(actionQueryTaskKey);
                    }
                    // The submit task resolves this key itself, so its stored object is read here
                    // as a SubmitResult.
                    ESPProcessorUtil.SubmitResult submitRes = (ESPProcessorUtil.SubmitResult) callbackData.get(submitTaskKey);
                    renderComponent(actionRes, submitRes);
                }
            }

            @Override
            public void onTasksHasError(Throwable throwable) {
                // If the tasks fail, the component is still rendered with empty results
                renderComponent(new ESPProcessorUtil.ActionQueryResult(new JSONObject()), new ESPProcessorUtil.SubmitResult(new JSONObject(), true));
            }
        });
        // Requires flowInfo from startBizFlow; both tasks get the same instance.
        if (needQuery) {
            ESPProcessorUtil.executeActionQueryTask(this.context, this.paymentComponent, actionQueryTaskKey, cmm, this.flowInfo);
        }
        // Here the submit task receives the key and merger directly, so its result goes straight
        // into the merger with no wallet-launcher check.
        ESPProcessorUtil.executeSubmitPayTask(this.context, this.paymentComponent, this.paymentMethodId, this.flowInfo, submitTaskKey, cmm);

        this.eventCenter.addListener("onLaunch", new EventListener() {
            @Override
            public void onEvent(String eventName) {
                // The launch slot stays open until the container fires onLaunch, so rendering
                // waits for it.
                cmm.putResult(waitWebLaunchTaskKey, true);
            }
        });
    }

    /**
     * Builds render data from both results and the current config, records a timing mark and sends
     * data and performance records as events; any exception is logged and swallowed.
     */
    public final void renderComponent(ESPProcessorUtil.ActionQueryResult actionRes, ESPProcessorUtil.SubmitResult submitRes) {
        try {
            JSONObject d = ESPProcessorUtil.buildCommonRenderData(this.context, this.paymentComponent, submitRes, actionRes, this.paymentConfig.getConfig());
            this.performanceMonitor.record("sdk_render_component");
            //Fire event to display the card
            this.eventCenter.sendEvent("renderComponent", d.toString());
            this.eventCenter.sendEvent("android-sdk-performance", this.performanceMonitor.getRecords());

            LogEvent.createInChannel(this.paymentMethodId, "a3753.b101271.c388189.d512354").withParam("processor", (Object) "EasyPayProcessor").logBehavior();

            // The container's display listener is registered only after the render event has been
            // sent.
            EventDispatcher.getInstance().register(flowTracker.displayListener);
        } catch (Exception e) {
            EventLogger.logErrorWithException(this.paymentMethodId, TAG, e);
        }
    }

    public final String buildPaymentUrl(Context context) {
        return RequestParamsBuilder.buildRequestParams(context, this.paymentComponent, this.paymentCallback);
    }

    /**
     * Sets canSubmitPayFromSdk to true for an available session, otherwise to whether it has not
     * been submitted. Example: available=false, submitted=false gives true. The flag reads
     * paymentComponent's session and the security check reads the argument; startBizFlow passes
     * that same session.
     */
    public final PaymentChannelRequestFlowInfo buildFlowInfo(PaymentSessionResponse sessionResponse) {
        PaymentChannelRequestFlowInfo flowInfo = new PaymentChannelRequestFlowInfo();

        boolean shouldSubmit = true;
        if (!paymentComponent.getSession().isAvailable()) {
            shouldSubmit = !paymentComponent.getSession().isSubmitted();
        }
        flowInfo.canSubmitPayFromSdk = shouldSubmit;
        ESPProcessorUtil.checkSecuritySdkFlow(flowInfo, sessionResponse);

        return flowInfo;
    }

    @Override
    public boolean canProcessOrderWithPaymentResult(Uri uri) {
        String LOG_TAG = "canProcessOrderWithPaymentResult";

        AlipayLog.d(TAG, LOG_TAG + " uri: " + uri);

        // paymentComponent must already be set by startBizFlow for this lookup to succeed.
        if (paymentComponent.getSession().getPaymentMethodInfo().getPaymentMethod().getType().equals("PAYPAY")) {
            Bundle extras = new Bundle();

            // Each query parameter is copied into a Bundle with its first value.
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (String key : queryParameterNames) {
                extras.putString(key, uri.getQueryParameter(key));
            }

            try {
                String paypayRedirectUrl = extras.getString("paypayRedirectUrl");
                if (paypayRedirectUrl != null && !paypayRedirectUrl.isEmpty()) {
                    return true;
                }
            } catch (Exception e) {
                AlipayLog.e(TAG, "handleIntent: ", e);
            }
        }

        return false;
    }

    @Override
    public void processOrderWithPaymentResult(Uri uri) {
        String LOG_TAG = "processOrderWithPaymentResult";
        AlipayLog.d(TAG, LOG_TAG + " uri: " + uri);
        // Only PAYPAY sessions are handled; for any other type the URI is ignored.
        if (paymentComponent.getSession().getPaymentMethodInfo().getPaymentMethod().getType().equals("PAYPAY")) {
            Bundle extras = new Bundle();

            Set<String> queryParameterNames = uri.getQueryParameterNames();

            for (String key : queryParameterNames) {
                extras.putString(key, uri.getQueryParameter(key));
            }

            Map<String, String> queryParams = new HashMap<>();
            String paypayRedirectUrl;
            try {
                // The redirect URL arrives percent-encoded in the query and is decoded as UTF-8;
                // on an unsupported charset the method returns without loading anything.
                paypayRedirectUrl = URLDecoder.decode(extras.getString("paypayRedirectUrl"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                AlipayLog.e(TAG, "invalid payment result url: ", e);
                return;
            }
            // Only an https redirect is loaded; any other scheme ends the method with nothing
            // loaded.
            if (!"https".equalsIgnoreCase(Uri.parse(paypayRedirectUrl).getScheme())) {
                return;
            }

            // The token is forwarded as is; a missing parameter is put into the map as null.
            String oneTimeToken = extras.getString("one_time_token");

            queryParams.put("one_time_token", oneTimeToken);
            queryParams.put("ppSmartPayment", "1");

            // Example: an https redirect URL gets one_time_token and ppSmartPayment=1 added as
            // query parameters by ESPProcessorUtil.
            paypayRedirectUrl = ESPProcessorUtil.appendUriParameters(paypayRedirectUrl, queryParams);

            // The final URL is loaded into the same web container that shows the component.
            flowTracker.loadUrl(paypayRedirectUrl);
        }
    }
}
