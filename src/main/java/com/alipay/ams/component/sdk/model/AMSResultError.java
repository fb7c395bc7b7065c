/*
 * Immutable error record with code, message, trace id and optional context, built directly or from
 * a loosely typed map.
 */
package com.alipay.ams.component.sdk.model;

import java.util.Map;

public class AMSResultError {
    public final String code;
    public final String message;
    public final String traceId;

    public final String context;

    public AMSResultError(String code, String message, String traceId) {
        this.code = code;
        this.message = message;
        this.traceId = traceId;
        this.context = null;
    }

    public AMSResultError(String code, String message, String traceId, String context) {
        this.code = code;
        this.message = message;
        this.traceId = traceId;
        this.context = context;
    }

    /**
     * Missing keys become null fields, but a value that is not a String, for example a code stored
     * as Integer 500, makes the cast throw and the whole method return null, as does a null map.
     */
    public static AMSResultError createFromMap(Map<String, Object> resultMap) {
        if (resultMap == null) {
            return null;
        }
        try {
            String code = (String) resultMap.get("code");
            String message = (String) resultMap.get("message");
            String traceId = (String) resultMap.get("traceId");
            String context = (String) resultMap.get("context");
            return new AMSResultError(code, message, traceId, context);
        } catch (Exception e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * Includes context, which prints as null when the three-argument constructor was used.
     */
    @Override
    public String toString() {
        return "code: " + code + ", message: " + message + ", traceId:" + traceId + ", context:" + context;
    }
}
