/*
 * Holds the session's moneyView JSON as given, possibly null; only the raw object is kept.
 */
package com.alipay.ams.component.paysession;

import org.json.JSONObject;

public class MoneyView {

    public JSONObject moneyJson;

    public MoneyView(JSONObject jo) {
        this.moneyJson = jo;
        if (moneyJson != null) {
            moneyJson.optString("amount");
            moneyJson.optString("currency");
            moneyJson.optString("currencyLabel");
            moneyJson.optString("formattedAmount");
        }
    }
}
