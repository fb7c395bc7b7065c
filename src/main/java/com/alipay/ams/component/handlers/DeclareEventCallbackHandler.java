/*
 * Keeps the most recent declareEventCallbackInfo payload and, on request, reads its
 * popWindowEventInfo part into a PopWindowEventInfo. handleEvent only stores the payload. Parsing
 * happens anew on each getPopWindowEventInfo call, so callers always see the latest declared data.
 */
package com.alipay.ams.component.handlers;

import android.text.TextUtils;

import com.alipay.ams.component.event.EventData;
import com.alipay.ams.component.event.EventHandler;

import org.json.JSONObject;

public class DeclareEventCallbackHandler extends EventHandler {
    /**
     * Starts as an empty object, so getPopWindowEventInfo returns null until a payload has been
     * declared.
     */
    public JSONObject callbackInfo = new JSONObject();

    public static final class PopWindowEventInfo {
        public boolean enableCallback = false;
        public String eventName = null;
        public String eventInfo;
        public JSONObject eventLogging;
        public String sceneName;

        /**
         * A null object leaves eventName null and enableCallback false, so the result is invalid.
         * Missing string keys come back from optString as "", which also fails isValid.
         */
        public PopWindowEventInfo(JSONObject jSONObject) {
            if (jSONObject != null) {
                this.enableCallback = jSONObject.optBoolean("enableCallback");
                this.eventName = jSONObject.optString("eventName");
                this.sceneName = jSONObject.optString("sceneName");
                this.eventLogging = jSONObject.optJSONObject("eventLogging");
                // eventInfo is kept only when it is a JSON object, stored as its serialized text;
                // any other value leaves it null.
                JSONObject optJSONObject = jSONObject.optJSONObject("eventInfo");
                if (optJSONObject != null) {
                    this.eventInfo = optJSONObject.toString();
                }
            }
        }

        public String getEventInfo() {
            return this.eventInfo;
        }

        /**
         * The getters that read the eventLogging section fall back to "" or false when the section
         * or its key is absent.
         */
        public String getEventAlias() {
            JSONObject jSONObject = this.eventLogging;
            return jSONObject != null ? jSONObject.optString("eventAlias", "") : "";
        }

        public String getEventName() {
            return this.eventName;
        }

        public String getLoggingEventName() {
            JSONObject jSONObject = this.eventLogging;
            return jSONObject != null ? jSONObject.optString("eventName", "") : "";
        }

        public String getSceneName() {
            return this.sceneName;
        }

        public String getUserPath() {
            JSONObject jSONObject = this.eventLogging;
            return jSONObject != null ? jSONObject.optString("userPath", "") : "";
        }

        public boolean isLoggingEnabled() {
            JSONObject jSONObject = this.eventLogging;
            if (jSONObject != null) {
                return jSONObject.optBoolean("enableLogging", false);
            }
            return false;
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(this.eventName) && this.enableCallback;
        }
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public String getEventName() {
        return "declareEventCallbackInfo";
    }

    /**
     * Returns null when the key is missing, when the parsed info has no eventName, or when
     * enableCallback is false. For example, {"eventName":"x"} on its own yields null.
     */
    public PopWindowEventInfo getPopWindowEventInfo() {
        JSONObject optJSONObject = this.callbackInfo.optJSONObject("popWindowEventInfo");
        if (optJSONObject != null) {
            PopWindowEventInfo popWindowEventInfo = new PopWindowEventInfo(optJSONObject);
            if (popWindowEventInfo.isValid()) {
                return popWindowEventInfo;
            }
            return null;
        }
        return null;
    }

    @Override // com.alipay.ams.component.event.EventHandler
    public boolean handleEvent(EventData eventData) {
        JSONObject a2 = eventData.getData();
        // A null payload keeps the previous info; a non-null one replaces it whole rather than
        // merging. True is returned either way.
        if (a2 != null) {
            this.callbackInfo = a2;
            return true;
        }
        return true;
    }
}
