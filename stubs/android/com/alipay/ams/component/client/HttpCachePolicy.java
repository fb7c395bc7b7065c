// Stand-in for the payment SDK's absent core (not served): HttpCachePolicy (no response cache is kept).
package com.alipay.ams.component.client;

public class HttpCachePolicy {
}
