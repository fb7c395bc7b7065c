// Stand-in for the payment SDK's absent core (not served): PrefetchCallback, told when an offline package's prefetch is done.
package com.alipay.ams.component.prefetch;

public interface PrefetchCallback {
}
