// Stand-in for the payment SDK's absent core (not served): PageContext, a page's identity for the pre-render cache.
package com.alipay.ams.component.page;

public class PageContext {
    public final String key;

    public PageContext(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
