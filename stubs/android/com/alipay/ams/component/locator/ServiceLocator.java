// Stand-in for the payment SDK's absent core (not served): ServiceLocator, the global service locator.
package com.alipay.ams.component.locator;

import com.alipay.ams.component.service.ServiceRegistry;

public class ServiceLocator {
    public static <T> T getService(Class<T> serviceClass) {
        return ServiceRegistry.getInstance("global").getService(serviceClass.getName(), serviceClass);
    }
}
