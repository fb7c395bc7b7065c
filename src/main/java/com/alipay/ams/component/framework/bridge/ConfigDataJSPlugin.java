/*
 * Serves configuration data to the web page through three bridge actions. Two of them return JSON
 * objects that other code assigns to the public fields, sending null when a field is unset. The
 * third answers from RemoteConfigManager once it reports a fetch.
 */
package com.alipay.ams.component.framework.bridge;

import com.alipay.ams.component.config.RemoteConfigManager;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;

import org.json.JSONObject;

public class ConfigDataJSPlugin extends JSPlugin {

    public JSONObject merchantConfiguration;
    public JSONObject paymentSessionData;


    @JSPluginAction
    public void getMerchantConfiguration(JSPluginContext apiContext, String s) throws Exception {
        apiContext.sendJSONResponse(merchantConfiguration == null ? null : merchantConfiguration.toString());
    }

    @JSPluginAction
    public void getPaymentSessionData(JSPluginContext apiContext, String s) throws Exception {
        apiContext.sendJSONResponse(paymentSessionData == null ? null : paymentSessionData.toString());
    }

    @JSPluginAction
    public void getRemoteConfig(final JSPluginContext apiContext, String s) throws Exception {
        // The response is sent from the listener, not here, so the page waits until onFetched is
        // called; the config is read at that moment and a null config is sent as null.
        RemoteConfigManager.getInstance().addFetchListener(new RemoteConfigManager.FetchListener() {
            @Override
            public void onFetched() {
                JSONObject config = RemoteConfigManager.getInstance().getConfig();
                apiContext.sendJSONResponse(config == null ? null : config.toString());
            }
        });
    }

}
