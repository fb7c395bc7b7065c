/*
 * Holds the parameters for a popup view request, with its view type fixed to popup, and adds the
 * popup window settings to the base Bundle.
 */
package com.alipay.ams.component.popup;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.ams.component.view.BusEventRequest;
import com.alipay.ams.component.view.ViewType;

/**
 * Popup Window params
 */
public class PopupViewParams extends BusEventRequest {

    /**
     * Starts at -1 and is written to the bundle unchanged when no gravity is set.
     */
    public int windowGravity = -1;

    public PopupViewParams(Activity activity, String taskId) {
        super(taskId);
        this.activity = activity;
        this.viewType = ViewType.POPUP;
    }

    @Override
    public Bundle toBundle() {
        // Adds the window keys on top of what the base class puts in; the orientation is stored by
        // its enum constant name.
        Bundle bundle = super.toBundle();
        bundle.putFloat("dimAmount", dimAmount);
        bundle.putString("ScreenOrientation", screenOrientation.name());
        bundle.putInt("windowGravity", windowGravity);
        bundle.putBoolean("disableRound", disableRound);
        bundle.putBoolean("disableWindowAnim", disableWindowAnim);
        return bundle;
    }
}
