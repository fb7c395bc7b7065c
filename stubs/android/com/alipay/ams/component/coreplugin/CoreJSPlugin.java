// Stand-in for the payment SDK's absent core (not served): CoreJSPlugin, one of the web engine's built-in plugin groups (its actions live in the absent core, so it has none here).
package com.alipay.ams.component.coreplugin;

import com.alipay.plus.webview.base.jsapi.JSPlugin;

public class CoreJSPlugin extends JSPlugin {
}
