// Stand-in for the payment SDK's absent core (not served): BridgeModule, the web engine's JS-bridge module (the bridge itself is PreRenderListener).
package com.alipay.ams.component.jsbridge;

import com.alipay.ams.component.module.BaseModule;

public class BridgeModule extends BaseModule {
}
