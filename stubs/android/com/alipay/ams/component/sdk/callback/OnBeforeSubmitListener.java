// Stand-in for the payment SDK's absent core (not served): the merchant's before-submit listener.
package com.alipay.ams.component.sdk.callback;

import org.json.JSONObject;

public interface OnBeforeSubmitListener {
    void onBeforeSubmit(JSONObject data, Completion completion);

    class AMSResultInfo {
        public String processType;
        public String result;
        public JSONObject submitRequestData;
    }

    interface Completion {
        void onComplete(AMSResultInfo amsResultInfo);
    }
}
