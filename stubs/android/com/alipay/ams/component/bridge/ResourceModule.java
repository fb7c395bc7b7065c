// Stand-in for the payment SDK's absent core (not served): ResourceModule, only the members the given files call.
package com.alipay.ams.component.bridge;

public interface ResourceModule {
}
