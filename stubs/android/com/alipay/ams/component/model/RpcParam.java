// Stand-in for the payment SDK's absent core (not served): RpcParam, a request to a handler.
package com.alipay.ams.component.model;

public class RpcParam {
}
