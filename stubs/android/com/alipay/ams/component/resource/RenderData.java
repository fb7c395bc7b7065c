// Stand-in for the payment SDK's absent core (not served): RenderData, the data a product page is rendered with.
package com.alipay.ams.component.resource;

import org.json.JSONObject;

public class RenderData {
    public final JSONObject data;

    public RenderData(JSONObject data) {
        this.data = data;
    }
}
