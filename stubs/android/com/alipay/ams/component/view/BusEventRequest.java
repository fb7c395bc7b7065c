// Stand-in for the payment SDK's absent core (not served): BusEventRequest (the window request with its view settings).
package com.alipay.ams.component.view;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.ams.component.popup.RenderOrientation;

public class BusEventRequest extends com.alipay.ams.component.request.BusEventRequest {
    public Activity activity;
    public ViewType viewType;
    public float dimAmount = 0.5f;
    public RenderOrientation screenOrientation = RenderOrientation.PORTRAIT;
    public boolean disableRound;
    public boolean disableWindowAnim;
    public boolean hideCloseButton = true;
    public Bundle options = new Bundle();
    public RenderOrientation orientation = RenderOrientation.PORTRAIT;
    public RenderOrientation renderOrientation = RenderOrientation.PORTRAIT;
    public float marginTop;
    public String backgroundColor;
    public boolean transparentBackground;
    public boolean fullScreenOverlay;
    public boolean hideTitleBar;

    public BusEventRequest(String url) {
        super(url);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        if (viewType != null) {
            bundle.putString("viewType", viewType.name());
        }
        bundle.putBoolean("hideCloseButton", hideCloseButton);
        bundle.putBundle("options", options);
        return bundle;
    }
}
