/*
 * Drives an embedded payment component for one payment method id. initWithPaymentMethod pulls
 * shared services from the per-id ServiceRegistry. startPaymentMethodBizFlow then takes one of two
 * paths: a tokenized session that is not available gets a web-app popup or a redirect behavior,
 * and any other session starts parallel tasks and gets a render behavior. Submit-pay, optional
 * action-query and web-launch keys are registered with a MultiCallbackMerger, and once all are
 * resolved renderComponent sends render data through the EventCenter. A submit result the
 * WalletLauncher can handle skips the merger and reports its outcome through the
 * ComponentEnvironment. initWithPaymentMethod must run before the flow starts, since every later
 * step uses the services and id it stores.
 */
package com.alipay.ams.component.sdk.payment.processors.esp;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.bridge2.ApiBusManagerService;
import com.alipay.ams.component.callback.AsyncCallback;
import com.alipay.ams.component.container.WebContainer;
import com.alipay.ams.component.environment.ComponentEnvironment;
import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventListener;
import com.alipay.ams.component.listener.BizFlowListener;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.paymentmethod.AbstractPaymentMethod;
import com.alipay.ams.component.model.BizCallback;
import com.alipay.ams.component.model.ComponentConfig;
import com.alipay.ams.component.model.PaymentBehavior;
import com.alipay.ams.component.network.HttpResponse2;
import com.alipay.ams.component.request.RequestService;
import com.alipay.ams.component.response.PaymentResponse;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.optimize.PreloadHelper;
import com.alipay.ams.component.service.BehaviorTracker;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceDescriptor;
import com.alipay.ams.component.service.ServiceRegistry;
import com.alipay.ams.component.session.PaymentSessionResponse;
import com.alipay.ams.component.ui.EventDispatcher;
import com.alipay.ams.component.util2.CommonUtils;
import com.alipay.ams.component.util2.ErrorReporter;
import com.alipay.ams.component.popup.PopupViewParams;
import com.alipay.ams.component.popup.RenderOrientation;
import com.alipay.ams.component.wallet.WalletLauncher;
import com.alipay.ams.component.webbridge.MultiCallbackMerger;
import com.alipay.ams.component.webbridge.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Handles the Easy Pay (ESP) payment flow for Alipay CN.
 * Data fetching goes through the `RequestService` and rendering through the `WebContainer`.
 */
public class EasyPayAlipayCnProcessor extends AbstractPaymentMethod {
    
    public static final String TAG = "EasyPayAlipayCnProcessor";

    /**
     * Web container from the registry, used for preload, hiding loading, cancelling the timeout
     * and the popup; its displayListener is registered after each render.
     */
    public WebContainer flowTracker;

    /**
     * Created anew on each startPaymentMethodBizFlow call; the submit callback checks it for null
     * before asking it to handle a result.
     */
    public WalletLauncher redirectHandler;

    /**
     * Key for the ServiceRegistry instance, the MultiCallbackMerger and every log event; set in
     * initWithPaymentMethod.
     */
    public String paymentMethodId;

    /**
     * Receives the final result only on the wallet-launcher path: the error code on failure, or
     * the fixed string "redirect" on success.
     */
    public ComponentEnvironment flowListener;

    public BizCallback paymentCallback;

    /**
     * Set at the start of startPaymentMethodBizFlow; every later method reads session and
     * configuration from it, so none may run earlier.
     */
    public ComponentConfig paymentComponent;

    public BehaviorTracker performanceMonitor;

    public RequestService requestService;

    public ConfigService configService;

    public Context context;

    /**
     * Gets an extra render behavior when the submit task returns a null result.
     */
    public BizFlowListener renderCallback;

    public EventCenter eventCenter;

    public EasyPayAlipayCnProcessor(ComponentEnvironment callback) {
        super();
        this.flowListener = callback;
    }

    @Override
    public void initWithPaymentMethod(Context context, AMSBaseConfiguration ctxConfig, String methodId, BizCallback callback) {
        this.paymentMethodId = methodId;
        this.context = context;

        ServiceRegistry serviceRegistry = ServiceRegistry.getInstance(paymentMethodId);
        this.paymentCallback = callback;

        ApiBusManagerService svc = serviceRegistry.getService(ApiBusManagerService.serviceTag, ApiBusManagerService.class);
        this.configService = serviceRegistry.getService(ConfigService.configServiceTag, ConfigService.class);
        this.eventCenter = serviceRegistry.getService("EventCenter", EventCenter.class);

        this.flowTracker = serviceRegistry.getService(WebContainer.logTag, WebContainer.class);
        this.requestService = serviceRegistry.getService("RequestService", RequestService.class);
        ServiceDescriptor descriptor = serviceRegistry.getService(ServiceDescriptor.descriptorKey, ServiceDescriptor.class);
        this.performanceMonitor = serviceRegistry.getService(BehaviorTracker.trackerKey, BehaviorTracker.class);

        // Prepare the container and request environment unless a preload already did it
        if (!PreloadHelper.hasCalledPreload("EASY_PAY")) {
            this.flowTracker.checkPreLoad();
            this.requestService.initRequestEnv();
        }
    }

    @Override
    public void startPaymentMethodBizFlow(Context context, ComponentConfig component, BizFlowListener callback) {
        this.paymentComponent = component;
        this.renderCallback = callback;
        this.redirectHandler = new WalletLauncher();

        PaymentSessionResponse session = component.getSession();
        boolean isReady = session.isAvailable();

        ESPProcessorUtil.reportCreateComponentEvent(component, "");

        // Example: tokenized=true and available=false takes this branch; with an in-app URL the
        // web app is shown in a popup, otherwise a REDIRECT behavior built from the session is
        // returned and no tasks start.
        if (session.isTokenized() && !isReady) {
            if (ESPProcessorUtil.isOpenInAppWithUrl(component)) {
                String launchUrl = ESPProcessorUtil.buildWebAppUrl(context, component);
                // true is passed here, while the non-tokenized path in EasyPayProcessor passes
                // false to the same builder.
                PaymentBehavior behavior = ESPProcessorUtil.buildRenderBehavior(context, component, launchUrl, true);
                callback.onBehavior(behavior);
                ESPProcessorUtil.showPopup(this.flowTracker);
                return;
            }
            PaymentBehavior.RedirectPayload rdp = ESPProcessorUtil.buildFastSdkPayloadFromSession(session);
            PaymentBehavior nb = new PaymentBehavior(PaymentBehavior.BehaviorType.REDIRECT, rdp);
            callback.onBehavior(nb);
            return;
        } else {
            // Runs the submit-pay and action-query tasks asynchronously.
            this.launchPaymentTasks();
            // The render behavior goes back to the caller right after the tasks start, not after
            // they finish; the content arrives later through the renderComponent event.
            PaymentBehavior behavior = this.buildRenderBehavior(PaymentBehavior.BehaviorType.RENDER);
            callback.onBehavior(behavior);
        }
    }

    /**
     * Starts the submit-pay task, the optional action-query task and the wait for the web launch,
     * and renders the component once all of them have completed.
     */
    public final void launchPaymentTasks() {

        ArrayList<String> merges = new ArrayList<>();
        PaymentChannelRequestFlowInfo flowInfo = new PaymentChannelRequestFlowInfo();
        // One flowInfo is filled from the session here and shared by the query and submit tasks.
        ESPProcessorUtil.checkSecuritySdkFlow(flowInfo, this.paymentComponent.getSession());

        // MultiCallbackMerger merges the results of several parallel async tasks.
        merges.add("waitWebLaunchTask");
        merges.add("submitPayTaskId");

        // Final because the anonymous merger callback reads it to decide whether a query result
        // exists.
        final boolean needQuery = ESPProcessorUtil.isNeedQueryTask(this.paymentComponent);
        if (needQuery) {
            merges.add("actionQueryTaskId");
        }

        // The merger waits for every key in merges; each must be resolved by putResult or
        // putError, or the component is never rendered from here.
        MultiCallbackMerger cmm = new MultiCallbackMerger(paymentMethodId, merges, new MultiCallbackMerger.MergerCallback() {
            @Override
            public void onAllComplete(HashMap<String, Object> callbackData) {
                if (callbackData != null) {
                    ESPProcessorUtil.ActionQueryResult actionRes = null;
                    // Without the query task actionRes stays null and is passed to renderComponent
                    // as such.
                    if (needQuery) {
                        actionRes = (ESPProcessorUtil.ActionQueryResult) callbackData.get("actionQueryTaskId");
                    }
                    // The submit result can carry a null body when the submit task returned null.
                    ESPProcessorUtil.SubmitResult submitRes = (ESPProcessorUtil.SubmitResult) callbackData.get("submitPayTaskId");
                    renderComponent(actionRes, submitRes);
                }
            }

            @Override
            public void onTasksHasError(Throwable throwable) {
                // If the tasks fail, the component is still rendered with empty results
                renderComponent(new ESPProcessorUtil.ActionQueryResult(new JSONObject()), new ESPProcessorUtil.SubmitResult(new JSONObject(), true));
            }
        });
        // The query task gets its key and the merger so it can resolve its own slot.
        if (needQuery) {
            ESPProcessorUtil.executeActionQueryTask(this.context, this.paymentComponent, "actionQueryTaskId", cmm, flowInfo);
        }

        this.submitPayment(cmm, flowInfo);

        // The listener is added after the tasks start; the waitWebLaunchTask slot stays open until
        // an onLaunch event arrives, so rendering waits for the container.
        eventCenter.addListener("onLaunch", new EventListener() {
            @Override
            public void onEvent(String eventName) {
                // Resolve the `waitWebLaunchTask` once the Web Container indicates it has launched,
                // allowing the merger to transition to Rendering the component.
                cmm.putResult("waitWebLaunchTask", true);
            }
        });
    }

    /**
     * Runs the submit-pay task. If the wallet launcher can handle the result, it takes over the payment;
     * otherwise the result is handed to the merger.
     */
    public final void submitPayment(MultiCallbackMerger cmm, PaymentChannelRequestFlowInfo flowInfo) {

        // Submitting from the SDK is allowed for an available session; otherwise only if the
        // session has not been submitted. Example: available=false, submitted=true gives false;
        // available=true gives true whatever submitted says.
        boolean shouldSubmit = true;
        if (!paymentComponent.getSession().isAvailable()) {
            shouldSubmit = !paymentComponent.getSession().isSubmitted();
        }
        flowInfo.canSubmitPayFromSdk = shouldSubmit;
        // execute submit task
        ESPProcessorUtil.executeSubmitPayTask(this.context, this.paymentComponent, this.paymentMethodId, flowInfo, new AsyncCallback<ESPProcessorUtil.SubmitResult>() {
            @Override
            public void callback(ESPProcessorUtil.SubmitResult s) {
                // A null result still resolves the submit slot, with a null body and the current
                // flag, so the merger is not left waiting; a render behavior is also sent to
                // renderCallback.
                if (s == null) {
                    renderCallback.onBehavior(buildRenderBehavior(PaymentBehavior.BehaviorType.RENDER));
                    cmm.putResult("submitPayTaskId", new ESPProcessorUtil.SubmitResult(null, flowInfo.canSubmitPayFromSdk));
                } else {
                    // The result JSON is wrapped as a 200 HTTP response with no headers so the
                    // WalletLauncher can inspect it like a server reply.
                    PaymentResponse resp = new PaymentResponse(new HttpResponse2(200, new HashMap<>(), s.result.toString()));
                    // When the launcher takes over, the submit slot is never resolved, so the
                    // merger does not render the component on this path.
                    if (redirectHandler != null && redirectHandler.canHandle(resp)) {
                        LogEvent.createInChannel(paymentMethodId, "a3753.b101271.c388193.d512438").logBehavior();
                        // Loading and the container timeout are stopped because the wallet now
                        // drives the payment.
                        flowTracker.hideLoading("SubmitPay");
                        flowTracker.cancelTimeout();

                        redirectHandler.handlePayment(context, resp, new WalletLauncher.PaymentCallback() {
                            @Override
                            public void onError(String resultCode, String resultMsg) {
                                EventLogger.logErrorIn(paymentMethodId, "EasyPayAlipayCnProcessor#handlePayment#CN ", resultMsg);
                                LogEvent.createInChannel(paymentMethodId, "a3753.b101271.c388193.d513172").withParam("resultMessage", (Object) resultMsg).logBehavior();
                                // The wallet's own result code is passed on to flowListener and
                                // the error reporter.
                                flowListener.onResult(resultCode);
                                ErrorReporter.report(paymentComponent.getConfiguration(), resultCode, resultMsg, null, paymentMethodId);
                            }

                            @Override
                            public void onSuccess(String resultCode, String resultStatus) {
                                LogEvent.createInChannel(paymentMethodId, "a3753.b101271.c388193.d512436").withParam("resultCode", (Object) resultCode).logBehavior();
                                // flowListener always gets "redirect" on success; resultCode is
                                // only logged and reported.
                                flowListener.onResult("redirect");
                                ErrorReporter.report(paymentComponent.getConfiguration(), resultCode, resultStatus, null, paymentMethodId);
                            }
                        });
                    } else {
                        cmm.putResult("submitPayTaskId", s);
                    }
                }
            }

            @Override
            public void onFailure(Exception throwable) {

                // After the default failure handling, the error is put on the submit slot so the
                // merger takes its error path instead of waiting.
                super.onFailure(throwable);
                cmm.putError("submitPayTaskId", throwable);
            }
        });
    }

    /**
     * Builds render data from both results and the current config, records a timing mark and sends
     * the data and performance records as events; any exception is logged and swallowed, leaving
     * nothing rendered.
     */
    public final void renderComponent(ESPProcessorUtil.ActionQueryResult actionRes, ESPProcessorUtil.SubmitResult submitRes) {

        try {
            JSONObject d = ESPProcessorUtil.buildCommonRenderData(this.context, this.paymentComponent, submitRes, actionRes, this.configService.getConfig());
            // Recorded before getRecords is read, so the sent records include this mark.
            this.performanceMonitor.record("sdk_render_component");
            //Fire event to display the card
            this.eventCenter.sendEvent("renderComponent", d.toString());
            this.eventCenter.sendEvent("android-sdk-performance", this.performanceMonitor.getRecords());
            LogEvent.createInChannel(this.paymentMethodId, "a3753.b101271.c388189.d512354").withParam("processor", (Object) "EasyPayAlipayCnProcessor").logBehavior();

            // The container's display listener is registered only after the render event has been
            // sent.
            EventDispatcher.getInstance().register(flowTracker.displayListener);
        } catch (Exception e) {
            EventLogger.logErrorWithException(this.paymentMethodId, TAG, e);
        }
    }

    /**
     * Returns a popup behavior for the payment URL; context must be an Activity because of the
     * cast.
     */
    public final PaymentBehavior buildRenderBehavior(PaymentBehavior.BehaviorType type) {
        PaymentBehavior.BehaviorBuilder builder = new PaymentBehavior.BehaviorBuilder();
        String url = this.buildPaymentUrl();

        builder.viewParams = new PopupViewParams((Activity) this.context, url);
        if (this.paymentComponent.getConfiguration() != null) {
            String reqGravity = this.paymentComponent.getConfiguration().getOption("windowGravity");
            // Gravity 1 is set for the LANDSCAPE_CENTER option and 2 for any other value,
            // including null; with no configuration the gravity is left as PopupViewParams sets
            // it.
            if ("LANDSCAPE_CENTER".equals(reqGravity)) {
                ((PopupViewParams) builder.viewParams).windowGravity = 1;
            } else {
                ((PopupViewParams) builder.viewParams).windowGravity = 2;
            }
        }

        boolean isLand = CommonUtils.isLandscape(this.context);
        // Orientation follows the device, not the gravity option: landscape gives LANDSCAPE_HALF,
        // anything else PORTRAIT.
        builder.viewParams.renderOrientation = isLand ? RenderOrientation.LANDSCAPE_HALF : RenderOrientation.PORTRAIT;

        return new PaymentBehavior(type, builder);
    }

    public final String buildPaymentUrl() {

        return RequestParamsBuilder.buildRequestParams(this.context, this.paymentComponent, this.paymentCallback);
    }
}
