// Stand-in for the payment SDK's absent core (not served): JsonMapUtils, JSON objects to string maps and back.
package com.alipay.ams.component.util2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonMapUtils {
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, json.optString(k));
            }
        }
        return map;
    }

    public static JSONObject toJsonObject(Map<String, String> map) {
        return map == null ? new JSONObject() : new JSONObject(map);
    }
}
