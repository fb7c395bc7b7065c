// Stand-in for the payment SDK's absent core (not served): BaseResource, a web resource's configuration and query parameters.
package com.alipay.ams.component.resource;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.util2.UrlBuilder2;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseResource {
    public final AMSBaseConfiguration configuration;
    public final AMSBaseConfiguration config;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> settings = params;

    public BaseResource(AMSBaseConfiguration configuration) {
        this.configuration = configuration;
        this.config = configuration;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addParams(Map<String, String> values) {
        params.putAll(values);
    }

    public String getDefaultUrl(String productType) {
        return ResourceConstants.hostPrefix + "component-app";
    }

    public String getFallbackUrl(String scene) {
        return getDefaultUrl(scene);
    }

    public String getUrl() {
        return getDefaultUrl(null);
    }

    public String buildUrl() {
        return UrlBuilder2.appendParams(getUrl(), params);
    }
}
