// Stand-in for the payment SDK's absent core (not served): WebEngineCallback, told how the web engine's start went.
package com.alipay.ams.component.webengine;

public interface WebEngineCallback {
    void onInitialized();

    void onInitializeFailed(String status, String error);

    void onError(String code, String errorMessage);

    default void onCallback(String event, String data) {
    }
}
