// Stand-in for the payment SDK's absent core (not served): BridgeCallRequest (the same answer callback under another package).
package com.alipay.ams.component.jscall;

public interface BridgeCallRequest extends com.alipay.ams.component.bridge.BridgeCallRequest {
}
