// Stand-in for the payment SDK's absent core (not served): PageContext (a page's identity with its urls).
package com.alipay.ams.component.performance;

public class PageContext extends com.alipay.ams.component.page.PageContext {
    public final String url;
    public final String originalUrl;

    public PageContext(String key, String url, String originalUrl) {
        super(key);
        this.url = url;
        this.originalUrl = originalUrl;
    }
}
