// Stand-in for the payment SDK's absent core (not served): BaseHandler, a request handler; findRender runs it for a render request.
package com.alipay.ams.component.handler;

import com.alipay.ams.component.model.RpcParam;
import com.alipay.ams.component.model.RpcResult;

public interface BaseHandler {
    RpcResult handle(RpcParam rpcRequest);

    default com.alipay.ams.component.render.RpcResult findRender(com.alipay.ams.component.render.RpcParam rpcParam) {
        RpcResult result = handle(rpcParam);
        return result instanceof com.alipay.ams.component.render.RpcResult ? (com.alipay.ams.component.render.RpcResult) result : null;
    }
}
