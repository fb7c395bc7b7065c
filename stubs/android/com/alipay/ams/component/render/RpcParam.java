// Stand-in for the payment SDK's absent core (not served): RpcParam, a request to render a web window.
package com.alipay.ams.component.render;

import android.content.Context;

import com.alipay.ams.component.cardview.CardViewConfig;
import com.alipay.ams.component.request.BusEventRequest;

public class RpcParam extends com.alipay.ams.component.model.RpcParam {
    public final Context context;
    public final String instanceId;
    public final BusEventRequest request;
    public CardViewConfig viewConfig;

    public RpcParam(Context context, String instanceId, BusEventRequest request) {
        this.context = context;
        this.instanceId = instanceId;
        this.request = request;
    }

    @Override
    public String toString() {
        return "RpcParam{" + instanceId + ", " + (request == null ? null : request.url) + "}";
    }
}
