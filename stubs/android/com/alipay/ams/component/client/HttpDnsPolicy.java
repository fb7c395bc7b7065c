// Stand-in for the payment SDK's absent core (not served): HttpDnsPolicy (the system resolver is used).
package com.alipay.ams.component.client;

public class HttpDnsPolicy {
}
