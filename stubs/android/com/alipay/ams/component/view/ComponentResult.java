// Stand-in for the payment SDK's absent core (not served): ComponentResult, a built component view.
package com.alipay.ams.component.view;

import android.view.View;

public class ComponentResult {
    public final View view;

    public ComponentResult(View view) {
        this.view = view;
    }
}
