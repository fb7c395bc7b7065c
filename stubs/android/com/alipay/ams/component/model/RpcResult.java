// Stand-in for the payment SDK's absent core (not served): RpcResult, a handler's answer.
package com.alipay.ams.component.model;

public class RpcResult {
}
