// Stand-in for the payment SDK's absent core (not served): ServiceRegistry, a per-instance service locator.
// A service asked for under a key is made with its no-argument constructor the first time (null when it has none).
package com.alipay.ams.component.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry {
    private static final Map<String, ServiceRegistry> REGISTRIES = new ConcurrentHashMap<>();

    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public static ServiceRegistry getInstance(String instanceId) {
        return REGISTRIES.computeIfAbsent(String.valueOf(instanceId), id -> new ServiceRegistry());
    }

    public static ServiceRegistry forAppId(String appId) {
        return getInstance(appId);
    }

    public static ServiceRegistry forContainer(String containerId) {
        return getInstance(containerId);
    }

    public static ServiceRegistry forTag(String tag) {
        return getInstance(tag);
    }

    public void registerService(String key, Object service) {
        services.put(String.valueOf(key), service);
    }

    public <T> T get(String key, Class<T> serviceClass) {
        return getService(key, serviceClass);
    }

    public <T> T getService(String key, Class<T> serviceClass) {
        String k = String.valueOf(key);
        Object service = services.get(k);
        if (!serviceClass.isInstance(service)) {
            try {
                service = serviceClass.getDeclaredConstructor().newInstance();
                services.put(k, service);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return serviceClass.cast(service);
    }
}
