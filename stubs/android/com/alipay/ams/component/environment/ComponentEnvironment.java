// Stand-in for the payment SDK's absent core (not served): ComponentEnvironment, one checkout's runtime as the web container sees it.
package com.alipay.ams.component.environment;

public class ComponentEnvironment extends com.alipay.ams.component.env.ComponentEnvironment {
    public void trace(String step) {
        log("trace " + step);
    }

    public void onResult(String result) {
        log("result " + result);
    }
}
