// Stand-in for the payment SDK's absent core (not served): RpcParam, a component's build parameters.
package com.alipay.ams.component.params;

import android.content.Context;

public class RpcParam {
    public Params params;

    public static class Params {
        public Context context;
    }
}
