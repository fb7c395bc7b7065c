// Stand-in for the payment SDK's absent core (not served): DialogConfig, the texts of the "leave the payment?" dialog, from the page's JSON.
package com.alipay.ams.component.config;

import org.json.JSONObject;

public class DialogConfig {
    public String title = "";
    public String message = "";
    public String continueText = "Continue";
    public String leaveText = "Leave";

    public static DialogConfig fromJson(JSONObject json) {
        DialogConfig c = new DialogConfig();
        if (json != null) {
            c.title = json.optString("title", c.title);
            c.message = json.optString("content", c.message);
            c.continueText = json.optString("continueText", c.continueText);
            c.leaveText = json.optString("leaveText", c.leaveText);
        }
        return c;
    }
}
