/*
 * Wraps a fixed URL as a resource; getUrl appends the inherited params to it on every call.
 */
package com.alipay.ams.component.resource;

import com.alipay.ams.component.util2.UrlBuilder2;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public class DirectResource extends BaseResource {

    public String url;

    public DirectResource(AMSBaseConfiguration configuration, String url) {
        super(configuration);
        this.url = url;
    }

    public String getUrl() {
        return UrlBuilder2.appendParams(this.url, this.params);
    }

}
