// Stand-in for the payment SDK's absent core (not served): OnValidateFieldsListener (the given files only store and pass it on).
package com.alipay.ams.component.sdk.callback;

public interface OnValidateFieldsListener {
}
