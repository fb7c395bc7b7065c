// Stand-in for the payment SDK's web-view bridge kit (not served): MonitorH5PerformanceJSPluginImpl, the kit's registration of the page's "monitorH5Performance"; the action itself is served by the SDK's H5PerformancePlugin.
package com.alipay.plus.webview.render.plugin;

import com.alipay.plus.webview.base.jsapi.JSPlugin;

public class MonitorH5PerformanceJSPluginImpl extends JSPlugin {
}
