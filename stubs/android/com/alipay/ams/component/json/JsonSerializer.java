// Stand-in for the payment SDK's absent core (not served): JsonSerializer, which writes an object's public fields (and nested ones) as JSON.
package com.alipay.ams.component.json;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class JsonSerializer {
    public static String toJsonString(Object value) {
        return String.valueOf(toJson(value));
    }

    private static Object toJson(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Enum) {
            return value == null ? JSONObject.NULL : (value instanceof Enum ? ((Enum<?>) value).name() : value);
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value);
        }
        JSONObject json = new JSONObject();
        Class<?> c = value.getClass();
        for (Field f : c.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                json.put(f.getName(), toJson(f.get(value)));
            } catch (Exception ignored) {
            }
        }
        for (java.lang.reflect.Method m : c.getMethods()) {
            if (m.getParameterTypes().length == 0 && m.getName().startsWith("get") && m.getDeclaringClass() == c) {
                try {
                    json.put(Character.toLowerCase(m.getName().charAt(3)) + m.getName().substring(4), toJson(m.invoke(value)));
                } catch (Exception ignored) {
                }
            }
        }
        return json;
    }
}
