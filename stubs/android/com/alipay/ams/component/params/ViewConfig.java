// Stand-in for the payment SDK's absent core (not served): ViewConfig, a component view's settings.
package com.alipay.ams.component.params;

public class ViewConfig {
}
