// Stand-in for the payment SDK's absent core (not served): AsyncCallback, the answer of an asynchronous step.
package com.alipay.ams.component.callback;

public abstract class AsyncCallback<T> {
    public abstract void callback(T result);

    public void onFailure(Exception throwable) {
    }
}
