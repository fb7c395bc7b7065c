/*
 * Base for checkout objects. It keeps the integrator's configuration and owns a
 * ComponentEnvironment that all later calls go to. The constructor stores the configuration,
 * creates the environment, runs the subclass hook onBeforeSdkCoreInit, and only then calls init.
 * After that, createComponent, onDestroy and reset forward to the environment as component
 * creation, an "onDestroy" event and a "merchant.reset" action. createComponent and reset throw
 * unless they are called on the main thread.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.h0.ComponentParams;
import com.alipay.ams.component.j.ComponentEnvironment;
import com.alipay.ams.component.m.BehaviorFactory;
import com.alipay.ams.component.util2.ThreadUtils;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.model.AMSPaymentAppearance;

public abstract class CheckoutBase {

    /**
     * Core environment that each public method here forwards to; it is created and initialised in
     * the constructor.
     */
    public final ComponentEnvironment antomSDKCore;

    /**
     * 集成方传入的 sdk 初始化配置参数
     */
    public final AMSBaseConfiguration configuration;

    public CheckoutBase(Context context, AMSBaseConfiguration baseConfiguration) {
        this.configuration = baseConfiguration;

        // The version is given as a supplier, so the environment reads SDKInfo.SDK_VERSION when it
        // asks for it.
        antomSDKCore = new ComponentEnvironment(() -> SDKInfo.SDK_VERSION);

        // The hook runs before a subclass's constructor body and field initialisers, so it cannot
        // rely on subclass fields set there.
        onBeforeSdkCoreInit(context, baseConfiguration);

        antomSDKCore.init(baseConfiguration, context);
    }

    public abstract void onBeforeSdkCoreInit(Context context, AMSBaseConfiguration baseConfiguration);

    /**
     * 创建支付组件
     *
     * @param activity         Activity实例
     * @param paymentComponent paymentComponent
     */
    public void createComponent(Activity activity, String paymentComponent) {
        if (!ThreadUtils.isMainThread()) {
            throw new RuntimeException("This method `createComponent` must be called on the main thread.");
        }

        // The appearance option string becomes an AMSPaymentAppearance inside ComponentParams, and
        // BehaviorFactory picks the behaviour from the paymentComponent string.
        String appearance = configuration.getOption("appearance");
        @SuppressWarnings("rawtypes")
        ComponentParams componentParams = new ComponentParams(AMSPaymentAppearance.create(appearance));
        antomSDKCore.createComponent(activity, BehaviorFactory.createBehavior(paymentComponent, componentParams));
    }

    /**
     * get the base configuration
     *
     * @return base configuration
     */
    public AMSBaseConfiguration getBaseConfiguration() {
        return configuration;
    }

    /**
     * on destroy
     */
    public void onDestroy() {
        antomSDKCore.dispatchEvent("onDestroy");
    }

    /**
     * 将视图重置为初始状态
     */
    public void reset() {

        if (!ThreadUtils.isMainThread()) {
            throw new RuntimeException("This method `reset` must be called on the main thread.");
        }

        antomSDKCore.dispatchAction("merchant.reset");
    }
}
