// Stand-in for the payment SDK's absent core (not served): ContainerPresenter (the popup window's parts, looked up by type).
package com.alipay.ams.component.presenter;

import java.util.HashMap;
import java.util.Map;

public class ContainerPresenter {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public <T> void putComponent(Class<T> type, T component) {
        components.put(type, component);
    }

    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }
}
