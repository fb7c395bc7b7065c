/*
 * Answers the web page's requests for device security data: either an environment-info string
 * carrying a security code or an apdid token. Both actions follow one path. They parse the JSON
 * request and answer "{}" when no product scene is given. The EASY_PAY scene uses
 * SecurityServiceInternal, and any other scene gets a SecurityServiceLegacy chosen by scene and
 * category, which answers at once when the collect time is zero and otherwise polls, replying from
 * the polling callback. Replies are logged against the plugin's instanceId, inherited from
 * JSPlugin.
 */
package com.alipay.ams.component.framework.bridge;

import android.text.TextUtils;

import com.alipay.ams.component.framework.foundation.service.security.SecurityServiceInternal;
import com.alipay.ams.component.framework.security.SecurityServiceConfig;
import com.alipay.ams.component.framework.security.SecurityServiceLegacy;
import com.alipay.ams.component.framework.security.SecurityServicePollingCallback;
import com.alipay.ams.component.framework.security.SecurityUtil;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.util2.NumberUtils;
import com.alipay.plus.webview.base.jsapi.JSPlugin;
import com.alipay.plus.webview.base.jsapi.JSPluginAction;
import com.alipay.plus.webview.base.jsapi.JSPluginContext;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class EnvInfoJSPlugin extends JSPlugin {
    public static final String TAG = "EnvInfoJSPlugin";

    private static final String KEY_POLLING_INTERVAL = "dataPollingInterval";
    private static final String KEY_POLLING_MAX_TIME = "tokenCollectTime";
    private static final String KEY_PAYMENT_METHOD_CATEGORY_TYPE = "paymentMethodCategoryType";
    private static final String KEY_PRODUCT_SCENE = "productScene";

    @JSPluginAction
    public void getEnvInfo(JSPluginContext apiContext, String paras) throws Exception {
        // Same action under a second name; the reply comes entirely from getSecurityCode.
        getSecurityCode(apiContext, paras);
    }

    @JSPluginAction
    public void getSecurityCode(final JSPluginContext apiContext, String paras) throws Exception {
        AlipayLog.i(TAG,"JSPlugin getSecurityCode:  paras: " + paras);
        String config;
        final int tokenCollectMaxTime;
        final int dataPollingInterval;
        String productScene;
        final String paymentMethodCategoryType;

        // The request must be a JSON object string; a malformed one makes the JSONObject
        // constructor throw, and the exception leaves the action.
        JSONObject jsonObject = new JSONObject(paras);
        // Both numbers are read as strings with "0" as default and parsed by NumberUtils, so a
        // missing tokenCollectTime selects the immediate reply; optString turns a numeric JSON
        // value into its string form first.
        tokenCollectMaxTime = NumberUtils.parseInt(jsonObject.optString(KEY_POLLING_MAX_TIME, "0"));
        dataPollingInterval = NumberUtils.parseInt(jsonObject.optString(KEY_POLLING_INTERVAL, "0"));
        productScene = jsonObject.optString(KEY_PRODUCT_SCENE, "");
        paymentMethodCategoryType = jsonObject.optString(KEY_PAYMENT_METHOD_CATEGORY_TYPE, "");

        // Without a product scene no security service is consulted and the page receives an empty
        // JSON object.
        if (TextUtils.isEmpty(productScene)) {
            boolean sendSucc = apiContext.sendJSONResponse("{}");
            EventLogger.logResultIn(instanceId, TAG, "getSecurityCode callback: {} succ : " + sendSucc);
            return;
        }

        // EASY_PAY ignores collect time, interval and category; the EasyPay service builds the env
        // info for this instanceId synchronously.
        if ("EASY_PAY".equals(productScene)) {
            SecurityServiceInternal securityService = SecurityServiceInternal.getInstance("EasyPay");
            config = securityService.getEnvInfoJsonStringWithSecCodeAndGaid(instanceId);
            boolean sendSucc = apiContext.sendJSONResponse(config);
            EventLogger.logResultIn(instanceId, TAG, "getSecurityCode callback: " + config + " succ : " + sendSucc);
            return;
        }

        // The legacy service instance is picked by the scene that SecurityServiceConfig derives
        // from product scene and payment method category.
        SecurityServiceLegacy securityService = SecurityServiceLegacy.getInstance(SecurityServiceConfig.getSceneByProductInfo(productScene, paymentMethodCategoryType));

        //返回环境信息
        if (tokenCollectMaxTime == 0) {
            // A zero collect time, including the parse default for a missing key, returns the env
            // info synchronously.
            config = securityService.getEnvInfoJsonStringWithSecCodeAndGaid();
            boolean sendSucc = apiContext.sendJSONResponse(config);
            EventLogger.logResultIn(instanceId, TAG, "getSecurityCode callback: " + config + " succ : " + sendSucc);
            return;
        }

        //轮询环境信息
        securityService.getSecurityCodeByPolling(tokenCollectMaxTime, dataPollingInterval, new SecurityServicePollingCallback() {
            @Override
            public void respApdidToken(String token) {
                //EmptyImpl
            }

            @Override
            public void respEnvInfoWithSecurityCode(String config) {
                // With a non-zero collect time, e.g. tokenCollectTime "3000" and
                // dataPollingInterval "500", the page gets its reply only here, once polling
                // delivers env info; the token callback above stays empty.
                boolean sendSucc = apiContext.sendJSONResponse(config);
                EventLogger.logResultIn(EnvInfoJSPlugin.this.instanceId, TAG, "getEnvInfo callback: " + config + " succ : " + sendSucc);
            }
        });
    }

    /**
     * Mirrors getSecurityCode step for step but answers with the apdid token instead of env info.
     */
    @JSPluginAction
    public void getApdidToken(final JSPluginContext apiContext, String paras) throws Exception {
        AlipayLog.i(TAG,"JSPlugin getApdidToken:  paras: " + paras);
        String config;
        final int tokenCollectMaxTime;
        final int dataPollingInterval;
        String productScene;
        final String paymentMethodCategoryType;

        JSONObject jsonObject = new JSONObject(paras);
        tokenCollectMaxTime = NumberUtils.parseInt(jsonObject.optString(KEY_POLLING_MAX_TIME, "0"));
        dataPollingInterval = NumberUtils.parseInt(jsonObject.optString(KEY_POLLING_INTERVAL, "0"));
        productScene = jsonObject.optString(KEY_PRODUCT_SCENE, "");
        paymentMethodCategoryType = jsonObject.optString(KEY_PAYMENT_METHOD_CATEGORY_TYPE, "");

        if (TextUtils.isEmpty(productScene)) {
            boolean sendSucc = apiContext.sendJSONResponse("{}");
            EventLogger.logResultIn(instanceId, TAG, "getApdidToken callback: {} succ : " + sendSucc);
            return;
        }

        if ("EASY_PAY".equals(productScene)) {
            SecurityServiceInternal securityService = SecurityServiceInternal.getInstance("EasyPay");
            // Immediate paths wrap the token with SecurityUtil.getApdidTokenJson together with the
            // instanceId, while the polling reply below sends the token string as the service
            // delivers it.
            config = SecurityUtil.getApdidTokenJson(instanceId, securityService.getApdidToken());
            boolean sendSucc = apiContext.sendJSONResponse(config);
            EventLogger.logResultIn(instanceId, TAG, "getApdidToken callback: " + config + " succ : " + sendSucc);
            return;
        }

        SecurityServiceLegacy securityService = SecurityServiceLegacy.getInstance(SecurityServiceConfig.getSceneByProductInfo(productScene, paymentMethodCategoryType));
        if (tokenCollectMaxTime == 0) {
            config = SecurityUtil.getApdidTokenJson(instanceId, securityService.getApdidToken());
            boolean sendSucc = apiContext.sendJSONResponse(config);
            EventLogger.logResultIn(instanceId, TAG, "getApdidToken callback: " + config + " succ : " + sendSucc);
            return;
        }

        // Here the token callback replies and the env-info callback stays empty, the reverse of
        // getSecurityCode.
        securityService.getTokenByPolling(tokenCollectMaxTime, dataPollingInterval, new SecurityServicePollingCallback() {
            @Override
            public void respApdidToken(String token) {
                boolean sendSucc = apiContext.sendJSONResponse(token);
                EventLogger.logResultIn(EnvInfoJSPlugin.this.instanceId, TAG, "getApdidToken callback: " + token + " succ : " + sendSucc);
            }

            @Override
            public void respEnvInfoWithSecurityCode(String token) {
                //EmptyImpl
            }
        });
    }

}
