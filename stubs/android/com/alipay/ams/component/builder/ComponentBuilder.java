// Stand-in for the payment SDK's absent core (not served): ComponentBuilder, which builds a component's container view.
package com.alipay.ams.component.builder;

import android.content.Context;
import android.widget.FrameLayout;

import com.alipay.ams.component.params.ViewConfig;
import com.alipay.ams.component.view.ComponentCallback;
import com.alipay.ams.component.view.ComponentResult;
import com.alipay.ams.component.view.ComponentView;

public class ComponentBuilder {
    private final Context context;
    private final ComponentView component;
    private final ViewConfig config;
    private ComponentCallback callback;

    public ComponentBuilder(Context context, ComponentView component, ViewConfig config) {
        this.context = context;
        this.component = component;
        this.config = config;
    }

    public ComponentResult build() {
        return new ComponentResult(new FrameLayout(context));
    }

    public ComponentBuilder setCallback(ComponentCallback callback) {
        this.callback = callback;
        return this;
    }
}
