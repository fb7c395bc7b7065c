// Stand-in for the payment SDK's absent core (not served): ContainerPresenter (the popup window's parts, looked up by type).
// Without the web-view kit's popup window no part is registered: every lookup answers null.
package com.alipay.ams.component.presenter;

public class ContainerPresenter {
    public <T> T getComponent(Class<T> type) {
        return null;
    }
}
