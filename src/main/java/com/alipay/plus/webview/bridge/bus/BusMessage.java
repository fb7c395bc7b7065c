/*
 * A bus message: an immutable action name plus a data string, with a lazily parsed and cached
 * JSONObject view of that string. put edits data as JSON and refreshes the cache. toJsonObject and
 * fromJsonObject map the message to and from an object with "actionName" and "data" keys for the
 * web bridge. removeAfterCall and callbackId are carried along but not used within this class.
 */
package com.alipay.plus.webview.bridge.bus;

import android.text.TextUtils;

import com.alipay.ams.component.log.EventLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusMessage {
    public final String actionName;
    public String data;

    public boolean removeAfterCall = false;

    public boolean isRemoveAfterCall() {
        return removeAfterCall;
    }

    public void setRemoveAfterCall(boolean removeAfterCall) {
        this.removeAfterCall = removeAfterCall;
    }

    /**
     * Filled only by parseJsonData or put. It stays null while data is null or not a JSON object,
     * so each later read retries the parse and logs the failure again.
     */
    public JSONObject jsonData;
    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String callbackId;

    public final void parseJsonData() {
        // Parses once. A later direct write to the public data field is not reflected until
        // something resets jsonData, and put is the only path here that does.
        if (this.jsonData == null && data != null) {
            try {
                this.jsonData = new JSONObject(data);
            } catch (JSONException e) {
                EventLogger.logException("BusMessage#parseJSONData", e);
            }
        }
    }


    public static BusMessage fromJsonObject(JSONObject jsonObject) {
        try {
        // A missing "actionName" throws and is logged, and the method returns null.
        String actionName = jsonObject.getString("actionName");
            // Only an object under "data" is kept. A string, an array or a missing value gives
            // null data.
            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
            String dataStr = dataJsonObject != null ? dataJsonObject.toString() : null;
            BusMessage busMessage = new BusMessage(actionName, dataStr);
            return busMessage;
        } catch (JSONException e) {
            EventLogger.logException("BusMessage#fromJsonObject", e);
        }
        return null;
    }

    public BusMessage(String actionName, String data) {
        this.actionName = actionName;
        this.data = data;
    }

    public BusMessage(String actionName) {
        this.actionName = actionName;
        this.data = null;
    }

    public BusMessage(String actionName, JSONObject dataJson) {
        this.actionName = actionName;
        this.data = dataJson.toString();
    }

	public BusMessage(String actionName, Map<String, Object> kv) {
		this.actionName = actionName;
		// Values are converted by JSONObject's Map constructor.
		this.data = new JSONObject(kv).toString();
	}

    public String getActionName() {
        return actionName;
    }

    public String getData() {
        return data;
    }

    public JSONObject getJSONData() {
        parseJsonData();
        // Never null. Invalid or missing data yields a fresh empty object, and edits to that empty
        // object are not kept.
        return this.jsonData != null ? this.jsonData : new JSONObject();
    }

    public boolean isJSONData() {
        parseJsonData();
        return this.jsonData != null;
    }

    /**
     * Data that is not a JSON object is dropped silently and replaced by an object holding only
     * this key. Both data and the cached jsonData are updated.
     */
    public BusMessage put(String kv, Object value) {
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(data)) {
            try {
                // For example, data {"a":1} with put("b",2) yields {"a":1,"b":2}.
                jsonObject = new JSONObject(data);
            } catch (JSONException e) {
            }
        }
        try {
            // org.json rejects a null key and non-finite numbers. In that case, data and the cache
            // keep their old values.
            jsonObject.put(kv, value);
            data = jsonObject.toString();
            jsonData = jsonObject;
        } catch (JSONException e) {
            EventLogger.logException(BusMessage.class.getSimpleName() + "#put", e);
        }
        return this;
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionName", actionName);
            // data goes in as a string, not a nested object, so fromJsonObject applied to this
            // output yields null data. A null data removes the key.
            jsonObject.put("data", data);
        } catch (JSONException e) {
            EventLogger.logException("BusMessage", e);
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "BusMessage{" +
                "actionName='" + actionName + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
