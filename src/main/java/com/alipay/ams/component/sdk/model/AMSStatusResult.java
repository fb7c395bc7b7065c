/*
 * Pairs a payment status enum with an optional error, mapping the status from its text name and
 * rendering both as JSON for toString.
 */
package com.alipay.ams.component.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AMSStatusResult {
    public final AMSStatus status;
    public final AMSResultError error;

    public AMSStatusResult(AMSStatus status, AMSResultError error) {
        this.status = status;
        this.error = error;
    }

    /**
     * Matching is exact and case-sensitive: "SUCCESS" maps to AMSStatus.SUCCESS, while "success",
     * an unknown name or null all give a null status; the error is passed through unchanged in
     * every case.
     */
    public static AMSStatusResult create(String status, AMSResultError error) {
        if (status == null) {
            return new AMSStatusResult(null, error);
        }
        switch (status) {
            case "SUCCESS":
                return new AMSStatusResult(AMSStatus.SUCCESS, error);
            case "CANCELLED":
                return new AMSStatusResult(AMSStatus.CANCELLED, error);
            case "FAIL":
                return new AMSStatusResult(AMSStatus.FAIL, error);
            case "PENDING":
                return new AMSStatusResult(AMSStatus.PENDING, error);
            case "PROCESSING":
                return new AMSStatusResult(AMSStatus.PROCESSING, error);
            default:
                return new AMSStatusResult(null, error);
        }
    }

    /**
     * Android's JSONObject removes a key when its value is null, so a result with no error prints
     * without an error entry; the enum and the error object are rendered through their toString.
     */
    public final JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("error", error);
            return jsonObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    public AMSResultError getError() {
        return error;
    }

    public AMSStatus getStatus() {
        return status;
    }
}
