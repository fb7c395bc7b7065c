// Stand-in for the payment SDK's web-view bridge kit (not served): PopWindowJSPluginImpl, the kit's registration of the page's "popWindow"; the action itself is served by the SDK's WindowPlugin.
package com.alipay.plus.webview.render.plugin;

import com.alipay.plus.webview.base.jsapi.JSPlugin;

public class PopWindowJSPluginImpl extends JSPlugin {
}
