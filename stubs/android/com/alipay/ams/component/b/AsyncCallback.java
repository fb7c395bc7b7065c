// Stand-in for the payment SDK's absent core (not served): AsyncCallback (the answer of an asynchronous step, under another package).
package com.alipay.ams.component.b;

public abstract class AsyncCallback<T> {
    public abstract void callback(T result);

    public void onError(Exception error) {
    }
}
