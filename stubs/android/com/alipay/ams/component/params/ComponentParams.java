// Stand-in for the payment SDK's absent core (not served): ComponentParams, how a component is shown: popup, or drop-in inside the merchant's view.
package com.alipay.ams.component.params;

import android.view.ViewGroup;

import com.alipay.ams.component.display.DisplayMode;
import com.alipay.ams.component.sdk.model.AMSPaymentAppearance;

import java.util.HashMap;
import java.util.Map;

public class ComponentParams {
    public final ViewGroup parentView;
    public final AMSPaymentAppearance appearance;
    public final Map<String, String> options = new HashMap<>();

    public ComponentParams(AMSPaymentAppearance appearance) {
        this(null, appearance);
    }

    public ComponentParams(ViewGroup parentView, AMSPaymentAppearance appearance) {
        this.parentView = parentView;
        this.appearance = appearance;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public DisplayMode getDisplayMode() {
        return parentView != null ? DisplayMode.DROP_IN : DisplayMode.POPUP;
    }

    public AMSPaymentAppearance getAppearance() {
        return appearance;
    }

    public String getOption(String key) {
        return options.get(key);
    }
}
