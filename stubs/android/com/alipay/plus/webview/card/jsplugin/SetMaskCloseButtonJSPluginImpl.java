// Stand-in for the payment SDK's web-view bridge kit (not served): SetMaskCloseButtonJSPluginImpl, the kit's registration of the page's "setMaskCloseButton"; the action itself is served by the SDK's WindowResizeJSPlugin.
package com.alipay.plus.webview.card.jsplugin;

import com.alipay.plus.webview.base.jsapi.JSPlugin;

public class SetMaskCloseButtonJSPluginImpl extends JSPlugin {
}
