/*
 * Bundles the calling activity and a task id into a bus event request whose view type is always
 * the card view.
 */
package com.alipay.ams.component.cardview;

import android.app.Activity;

import com.alipay.ams.component.view.BusEventRequest;
import com.alipay.ams.component.view.ViewType;

/**
 * Parameter Object for card view
 */
public class CardViewParams extends BusEventRequest {

    public CardViewParams(Activity activity, String taskId) {
        super(taskId);
        this.activity = activity;
        this.viewType = ViewType.CARD_VIEW;
    }
}
