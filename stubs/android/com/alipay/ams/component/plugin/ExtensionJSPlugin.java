// Stand-in for the payment SDK's absent core (not served): ExtensionJSPlugin, one of the web engine's built-in plugin groups (its actions live in the absent core, so it has none here).
package com.alipay.ams.component.plugin;

import com.alipay.plus.webview.base.jsapi.JSPlugin;

public class ExtensionJSPlugin extends JSPlugin {
}
