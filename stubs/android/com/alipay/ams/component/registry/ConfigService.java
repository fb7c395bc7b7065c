// Stand-in for the payment SDK's absent core (not served): ConfigService (the same tracker under another package).
package com.alipay.ams.component.registry;

public class ConfigService extends com.alipay.ams.component.service.ConfigService {
}
