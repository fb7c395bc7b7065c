// Stand-in for the payment SDK's web-view bridge kit (not served): JSPlugin, the base of the native plugins the web page calls through @JSPluginAction methods.
package com.alipay.plus.webview.base.jsapi;

import android.content.Context;

import com.alipay.ams.component.request.BusEventRequest;
import com.alipay.ams.component.webengine.WebEngine;

public class JSPlugin {
    public String instanceId;
    public Engine webViewEngine;

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setWebEngine(WebEngine engine) {
        this.webViewEngine = new Engine(engine);
    }

    /** The web engine as the kit's plugins see it. */
    public static final class Engine {
        private final WebEngine engine;

        Engine(WebEngine engine) {
            this.engine = engine;
        }

        /** Opens a new web window. */
        public boolean a(Context context, BusEventRequest request) {
            return engine.openWebViewWithContext(context, request);
        }
    }
}
