// Stand-in for the payment SDK's absent core (not served): AMSStatus, only the members the given files call.
package com.alipay.ams.component.sdk.model;

public enum AMSStatus {
    SUCCESS, FAIL, PENDING, PROCESSING, CANCELLED
}
