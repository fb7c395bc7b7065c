/*
 * Declares the contract for handlers that take an RpcParam request and return an RpcResult,
 * extending BaseHandler.
 */
package com.alipay.ams.component.bridge;

import com.alipay.ams.component.handler.BaseHandler;
import com.alipay.ams.component.model.RpcParam;
import com.alipay.ams.component.model.RpcResult;

public interface RequestHandler extends BaseHandler {
    /**
     * 请求的处理方法
     *
     * @param rpcRequest 请求信息
     * @return 请求结果信息
     */
    RpcResult handle(RpcParam rpcRequest);
}
