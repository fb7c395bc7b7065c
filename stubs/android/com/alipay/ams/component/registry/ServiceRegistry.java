// Stand-in for the payment SDK's absent core (not served): ServiceRegistry (the same per-instance locator under another package).
package com.alipay.ams.component.registry;

public class ServiceRegistry {
    private final com.alipay.ams.component.service.ServiceRegistry registry;

    private ServiceRegistry(String instanceId) {
        this.registry = com.alipay.ams.component.service.ServiceRegistry.getInstance(instanceId);
    }

    public static ServiceRegistry getInstance(String instanceId) {
        return new ServiceRegistry(instanceId);
    }

    public <T> T getService(String key, Class<T> serviceClass) {
        return registry.getService(key, serviceClass);
    }
}
