// Stand-in for the payment SDK's absent core (not served): RpcResult, a renderer: prepare, then render.
package com.alipay.ams.component.render;

public class RpcResult extends com.alipay.ams.component.model.RpcResult {
    public static class RenderResult {
        public boolean success;
        public Object view;

        @Override
        public String toString() {
            return "RenderResult{success=" + success + ", view=" + view + "}";
        }
    }

    public Object prepare(RpcParam param) {
        return param;
    }

    public RenderResult render(RpcParam param, Object prepared) {
        return new RenderResult();
    }
}
