// Stand-in for the payment SDK's absent core (not served): ComponentEnvironment, the product core: its processors per payment method and its events.
// The render engine is absent: createComponent logs the behaviour it was given.
package com.alipay.ams.component.j;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alipay.ams.component.m.PaymentBehavior;
import com.alipay.ams.component.processor.PaymentMethod;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ComponentEnvironment extends com.alipay.ams.component.environment.ComponentEnvironment {
    public interface VersionProvider {
        String getVersion();
    }

    private final VersionProvider versionProvider;
    private final Map<String, Object> processors = new LinkedHashMap<>();
    private AMSBaseConfiguration configuration;

    public ComponentEnvironment(VersionProvider versionProvider) {
        this.versionProvider = versionProvider;
    }

    public void init(AMSBaseConfiguration configuration, Context context) {
        this.configuration = configuration;
        log("init sdk " + versionProvider.getVersion() + " for " + configuration.getProductId());
    }

    public void registerProcessor(String productId, String paymentMethodType, Object processor) {
        processors.put(productId + "/" + paymentMethodType, processor);
    }

    public boolean canProcessPaymentResult(Uri uri) {
        for (Object p : processors.values()) {
            if (p instanceof PaymentMethod && ((PaymentMethod) p).canProcessOrderWithPaymentResult(uri)) {
                return true;
            }
        }
        return false;
    }

    public void processPaymentResult(Uri uri) {
        for (Object p : processors.values()) {
            if (p instanceof PaymentMethod && ((PaymentMethod) p).canProcessOrderWithPaymentResult(uri)) {
                ((PaymentMethod) p).processOrderWithPaymentResult(uri);
                return;
            }
        }
    }

    public void createComponent(Activity activity, PaymentBehavior behavior) {
        log("createComponent " + (behavior == null ? null : behavior.type));
    }

    public void dispatchEvent(String event) {
        log("event " + event);
    }

    public void dispatchAction(String action) {
        log("action " + action);
    }
}
