/*
 * Keeps one instance per scene string that starts a device-security SDK and collects three values
 * from it: a securityCode, a gaid and an apdidToken. initSync and initWithCallback run the same
 * guards, move the status from UNDO to DOING, initialise the SDK (which sets DONE or resets UNDO)
 * and then start the three fetches. Each fetch stores its value and its finish flag in fields
 * shared across callback threads, then reports a Boolean. initSync blocks on a latch, while
 * initWithCallback merges the three reports through MultiCallbackMerger. The polling getters read
 * those fields on a Timer, so they are meant to be called after an init has been started.
 */
package com.alipay.ams.component.framework.foundation.service.security;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.alipaysecuritysdk.common.config.Configuration;
import com.alipay.alipaysecuritysdk.common.model.InitResultListener;
import com.alipay.alipaysecuritysdk.common.model.TokenResult;
import com.alipay.alipaysecuritysdk.face.APDID;
import com.alipay.alipaysecuritysdk.face.APSecuritySdk;
import com.alipay.ams.component.executor.TaskExecutor;
import com.alipay.ams.component.callback.PaymentCallback;
import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.framework.security.SecurityServicePollingCallback;
import com.alipay.ams.component.framework.security.SecurityUtil;
import com.alipay.ams.component.paysession.SecurityConfig;
import com.alipay.ams.component.util2.ErrorReporter;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.webbridge.MultiCallbackMerger;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 安全服务，同步获取SecurityCode 和 异步获取ApdidToken, 也可异步获取 envInfo[SecurityCode + GAID]，区分服务的scene
 */
public class SecurityServiceInternal {
    public static final String TAG = "SecurityService";
    /**
     * Maps each scene to its instance; getInstance adds entries, and nothing in this class removes
     * them.
     */
    private static final ConcurrentHashMap<String, SecurityServiceInternal> instances = new ConcurrentHashMap<>();
    /**
     * Status moves UNDO to DOING when an init starts, DOING to DONE when the SDK init succeeds,
     * and back to UNDO when it fails, which lets a later init run again.
     */
    private static final String INIT_STATUS_DONE = "DONE";
    private static final String INIT_STATUS_DOING = "DOING";
    private static final String INIT_STATUS_UNDO = "UNDO";
    private final String scene;
    private SecurityConfig initParam;
    /**
     * Starts as an empty string, so respTokenValue passes "" rather than null before the token
     * arrives.
     */
    private String apdidToken = ""; // 安全服务给的token
    private String securityCode;// 安全服务给的securityCode
    private String gaid;// 通用设备化的id，adid sdk给的
    // 是否已结束获取 securityCode 或 gaid
    private boolean getSecurityFinish = false;
    private boolean getAdidFinish = false;
    private String initStatus = INIT_STATUS_UNDO;
    private boolean getApdidTokenFinish = false;

    private SecurityServiceInternal(String scene) {
        this.scene = scene;
    }

    /**
     * 检查安全服务是否集成
     *
     * @param aBaseConfiguration 服务请求参数env需要
     * @param instanceId
     */
    public static boolean checkSecuritySDKIntegration(AMSBaseConfiguration aBaseConfiguration, String instanceId) {
        try {
            // never taken; only declares the exception so the catch below is legal
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading a static member loads the SDK class; if the SDK classes are absent at
            // runtime this throws NoClassDefFoundError, otherwise the method returns true.
            int EXIST = APSecuritySdk.a;
            return true;
        } catch (ClassNotFoundException e) {
            EventLogger.logErrorWithException(instanceId, "DeviceMsgInit.checkSecuritySDKIntegration", e);
            if (null != aBaseConfiguration) {
                ErrorReporter.report(aBaseConfiguration, "SDK_INTEGRATION_ERROR", "miss security sdk dependent packages", null, instanceId);
            }
            return false;
        } catch (NoClassDefFoundError e) {
            EventLogger.logErrorIn(instanceId, "DeviceMsgInit.checkSecuritySDKIntegration", String.valueOf(e));
            if (null != aBaseConfiguration) {
                ErrorReporter.report(aBaseConfiguration, "SDK_INTEGRATION_ERROR", "miss security sdk dependent packages", null, instanceId);
            }
            return false;
        }
    }

    /**
     * 创建用于生成SecurityCode场景的实例
     *
     * @param scene 场景。用于区分服务的场景防止SecurityCode不同。
     */
    public static SecurityServiceInternal getInstance(String scene) {
        // Double-checked creation: the unlocked read is cheap on the ConcurrentHashMap, and the
        // re-check under the class lock makes sure that when two threads ask for the same new
        // scene, only the first one puts an instance.
        if (null == instances.get(scene)) {
            synchronized (SecurityServiceInternal.class) {
                if (null == instances.get(scene)) {
                    instances.put(scene, new SecurityServiceInternal(scene));
                }
            }
        }
        return instances.get(scene);
    }

    /**
     * 初始化token
     *
     * @param config         安全服务配置
     * @param instanceId
     * @param initResultCallback
     */
    private void initApdidTokenFromSDK(SecurityConfig config, String instanceId, PaymentCallback<Boolean> initResultCallback) {
        if (config == null) {
            // Records the missing config together with the scene, then execution continues with
            // the same config.
            LogEvent.createInChannel(instanceId, "a3753.b101271.c388193.d513044")
                    .withParam("scene", (Object) scene)
                    .withParam("errorMessage", (Object) "config is null ")
                    .logBehavior();
        }

        // Both extra keys are sent to initToken with empty values.
        Map<String, String> extMap = new HashMap<>();
        extMap.put("tid", "");
        extMap.put("userId", "");
        AlipayLog.d(TAG, "#" + scene + "#security initSecuritySDKToken() appName: " + config.getAppName());
        // 初始化开始时间
        final long startTime = System.currentTimeMillis();
        InitResultListener observer = new InitResultListener() {
            @Override
            public void onResult(Boolean success, TokenResult tokenResult, String s1) {
                if (success && tokenResult != null) {
                    // Stored in the shared field that getTokenByPolling checks on each tick.
                    apdidToken = tokenResult.apdidToken;
                    EventLogger.logResultIn(instanceId, TAG, "init apdidToken success#" + scene + "#hasValue" + !TextUtils.isEmpty(tokenResult.apdidToken) + "#msg: " + s1);
                    // 初始化耗时
                    long timeCost = System.currentTimeMillis() - startTime;
                    LogEvent.createInChannel(instanceId, "a3753.b101271.c388193.d512439")
                            .withParam("timeCost", timeCost)
                            .logBehavior();
                } else {
                    EventLogger.logResultIn(instanceId, TAG, "init apdidToken failed#" + scene + "#msg: " + s1);
                    long timeCost = System.currentTimeMillis() - startTime;
                    LogEvent.createInChannel(instanceId, "a3753.b101271.c388189.d513035")
                            .withParam("errorMessage", (Object) s1)
                            .withParam("timeCost", timeCost)
                            .logBehavior();
                }
                // Set before the callback in both branches, so getTokenByPolling called after this
                // answers at once instead of polling.
                getApdidTokenFinish = true;
                // Reports true only for a successful result with a non-null token; an empty token
                // string still counts as true here.
                initResultCallback.callback(success && tokenResult != null && apdidToken != null);
            }
        };
        try {
            APDID.initToken(config.getAppName(), extMap, observer);
        } catch (Exception ex) {
            LogEvent.createInChannel(instanceId, "a3753.b101271.c388193.d513044")
                    .withParam("errorMessage", (Object) "Exception")
                    .withParam("scene", (Object) scene)
                    .logBehavior();
            EventLogger.logErrorWithException(instanceId, "SecurityService#initApdidToken failed", ex);
            initResultCallback.callback(false);
        }
    }

    /**
     * 初始化GAID
     *
     * @param context
     * @param instanceId
     */
    private void initGaid(Context context, String instanceId, PaymentCallback<Boolean> initResultCallback) {
        final long startTime = System.currentTimeMillis();
        // On failure gaid keeps its previous value (null at first); only the finish flag changes.
        SecurityUtil.getAdidCode(instanceId, context, new SecurityUtil.ParamCallback() {
            @Override
            public void onFailed(String errorMessage) {
                getAdidFinish = true;
                LogEvent.createInChannel(instanceId, "a3753.b101271.c388193.d513038")
                        .withEventAlias("sdk_error_getGaidFailed")
                        .withParam("timeCost", System.currentTimeMillis() - startTime)
                        .withParam("errorMessage", (Object) errorMessage)
                        .logBehavior();
                EventLogger.logErrorIn(instanceId, "SecurityService#initGaid", errorMessage);
                initResultCallback.callback(false);
            }

            @Override
            public void onSuccess(String value) {
                // The value is written before the finish flag and the callback, so a reader that
                // sees the report also finds gaid set.
                gaid = value;
                getAdidFinish = true;
                LogEvent.createInChannel(instanceId, "a3753.b101271.c388193.d512434")
                        .withParam("timeCost", System.currentTimeMillis() - startTime)
                        .logBehavior();
                EventLogger.logResultIn(instanceId, TAG, "init GAID success#" + scene + "#hasValue:" + !TextUtils.isEmpty(gaid));
                initResultCallback.callback(true);
            }
        });
    }

    /**
     * 初始化securityCode
     *
     * @param instanceId
     */
    private void initSecurityCodeFromSDK(String instanceId, PaymentCallback<Boolean> initResultCallback) {
        // Same pattern as initGaid: both outcomes set getSecurityFinish, and only success writes
        // securityCode.
        SecurityUtil.getSecurityCode(instanceId, new SecurityUtil.ParamCallback() {
            @Override
            public void onFailed(String errorMessage) {
                getSecurityFinish = true;
                EventLogger.logErrorIn(instanceId, "SecurityService#initSecurityCode", errorMessage);
                initResultCallback.callback(false);
            }

            @Override
            public void onSuccess(String value) {
                securityCode = value;
                getSecurityFinish = true;
                EventLogger.logResultIn(instanceId, TAG, "init securityCode success#" + scene + "#hasValue:" + !TextUtils.isEmpty(securityCode));
                initResultCallback.callback(true);
            }
        });
    }

    /**
     * @return 返回是否初始化完成
     */
    private boolean isInitDone() {
        // Only DONE counts; DOING and UNDO both return false, which the polling methods read as
        // "nothing to wait for".
        return TextUtils.equals(INIT_STATUS_DONE, initStatus);
    }

    /**
     * 返回已设置security code 和 gaid等
     *
     * @param instanceId
     * @param pollingCallback
     */
    private void respEnvData(String instanceId, SecurityServicePollingCallback pollingCallback) {
        pollingCallback.respEnvInfoWithSecurityCode(getEnvInfoJsonStringWithSecCodeAndGaid(instanceId));
    }

    /**
     * 返回启动同步获取的token信息
     *
     * @param instanceId
     * @param pollingCallback
     */
    private void respTokenValue(String instanceId, SecurityServicePollingCallback pollingCallback) {
        pollingCallback.respApdidToken(SecurityUtil.getApdidTokenJson(instanceId, apdidToken));
    }

    /**
     * 同步初始化，获取security code方法，传入参数初始化。
     *
     * @param context
     * @param securityConfig
     * @param instanceId
     * @param configuration
     * @see SecurityConfig
     */
    public boolean initSync(boolean isPreCheck, Context context, SecurityConfig securityConfig, String instanceId, AMSBaseConfiguration configuration) {
        // Returns true only if all three fetches report within 1800 ms, the SDK init succeeded,
        // and every report was true. The early guards leave the status unchanged, so a call made
        // while DOING or after DONE also returns false.
        try {
            EventLogger.logResultIn(instanceId, TAG, "start init#" + scene + "#status:" + initStatus + "#pre:" + isPreCheck);
            if (securityConfig == null) {
                return false;
            }
            // disable security feature flag check
            if (ConfigOptions.isSecurityFeatureDisabled(configuration)) {
                EventLogger.logResultIn(instanceId, TAG, "SecurityService disableSecurityFeature");
                return false;
            }
            // 检查是否集成了安全SDK
            if (!checkSecuritySDKIntegration(configuration, instanceId)) {
                EventLogger.logErrorIn(instanceId, "SecurityService#initSecurity", scene + "#not import SDK");
                return false;
            }
            // 已开始初始化无需重复初始化
            if (!TextUtils.equals(INIT_STATUS_UNDO, initStatus)) {
                AlipayLog.i(TAG, "SecurityService has start init");
                return false;
            }
            // Set before the SDK init so that later calls stop at the UNDO guard above.
            initStatus = INIT_STATUS_DOING;
            initParam = securityConfig;
            // 初始化安全jar包SDK
            boolean initSecuritySuccess = initSecuritySDK(isPreCheck, context, securityConfig, instanceId);

            // One-element array because the anonymous callback cannot reassign a captured local.
            // Reports are ANDed under a lock because they can come from different threads; for
            // example true, false, true gives false.
            boolean[] results = {true};
            // 等待 gaid、securityCode、token 获取后返回
            CountDownLatch latch = new CountDownLatch(3);
            PaymentCallback<Boolean> callback = new PaymentCallback<Boolean>() {
                @Override
                public void callback(Boolean aBoolean) {
                    synchronized (results) {
                        results[0] = results[0] && aBoolean;
                    }
                    latch.countDown();
                }
            };
            // 初始化GAID
            initGaid(context, instanceId, callback);
            // 初始化安全服务的securitySDK初始化
            initSecurityCodeFromSDK(instanceId, callback);
            // 调用安全服务SDK同步获取apdidToken
            initApdidTokenFromSDK(securityConfig, instanceId, callback);
            // await comes first in the && chain, so the method always waits. On timeout the
            // fetches keep running and later fill the fields that the polling methods read; for
            // example, a gaid arriving at 2000 ms makes this return false but is still stored.
            return latch.await(1800, TimeUnit.MILLISECONDS) && initSecuritySuccess && results[0];
        } catch (Exception ex) {
            EventLogger.logErrorWithException(instanceId, TAG, ex);
            return false;
        }
    }

    /**
     * 异步获取securityCode和gaid
     * @param context
     * @param securityConfig
     * @param configuration
     * @param instanceId
     * @param initResultCallback
     */
  public void initWithCallback(boolean isPreCheck, Context context, SecurityConfig securityConfig, AMSBaseConfiguration configuration, String instanceId, PaymentCallback<Boolean> initResultCallback) {
    // Each early guard calls initResultCallback exactly once with false and returns, mirroring the
    // false returns of initSync.
    try {
      EventLogger.logResultIn(instanceId, TAG, "start init#" + scene + "#status:" + initStatus + "#pre:" + isPreCheck);
      if (securityConfig == null) {
        initResultCallback.callback(false);
        return;
      }
      // disable security feature flag check
      if (ConfigOptions.isSecurityFeatureDisabled(configuration)) {
        EventLogger.logResultIn(instanceId, TAG, "SecurityService disableSecurityFeature");
        initResultCallback.callback(false);
        return;
      }
      // 检查是否集成了安全SDK
      if (!checkSecuritySDKIntegration(configuration, instanceId)) {
        EventLogger.logErrorIn(instanceId, "SecurityService#initSecurity", scene + "#not import SDK");
        initResultCallback.callback(false);
        return;
      }
      // 已开始初始化无需重复初始化
      if (!TextUtils.equals(INIT_STATUS_UNDO, initStatus)) {
        AlipayLog.i(TAG, "SecurityService has start init");
        initResultCallback.callback(false);
        return;
      }
      initStatus = INIT_STATUS_DOING;
      initParam = securityConfig;

      // These names must match the keys passed to putResult below for the merger to match the
      // reports.
      List<String> moduleNames = new ArrayList<String>();
      moduleNames.add("initGaid");
      moduleNames.add("initSecurityCodeFromSDK");
      moduleNames.add("initApdidTokenFromSDK");

      MultiCallbackMerger merger = new MultiCallbackMerger(instanceId, moduleNames, new MultiCallbackMerger.MergerCallback() {
        @Override
        public void onAllComplete(HashMap<String, Object> hashMap) {
          initResultCallback.callback(true);
        }

        @Override
        public void onTasksHasError(Throwable throwable) {
          initResultCallback.callback(false);
        }
      });

      // 初始化安全jar包SDK
      initSecuritySDK(isPreCheck, context, securityConfig, instanceId, new PaymentCallback<Boolean>() {
        @Override
        public void callback(Boolean success) {
          try {
            if (!success) {
              // A failed SDK init skips all three fetches and reports an error to the merger
              // instead.
              merger.putError("initWithCallback", new Exception("Init Security SDK failed"));
              return;
            }
            // 初始化GAID
            initGaid(context, instanceId, new PaymentCallback<Boolean>() {
              @Override
              public void callback(Boolean s) {
                merger.putResult("initGaid", s);
              }
            });
            // 初始化安全服务的securitySDK初始化
            initSecurityCodeFromSDK(instanceId, new PaymentCallback<Boolean>() {
              @Override
              public void callback(Boolean s) {
                // Reports true whatever the fetch returned; only the gaid report passes its real
                // result.
                merger.putResult("initSecurityCodeFromSDK", true);
              }
            });
            // 调用安全服务SDK同步获取apdidToken
            initApdidTokenFromSDK(securityConfig, instanceId, new PaymentCallback<Boolean>() {
              @Override
              public void callback(Boolean s) {
                merger.putResult("initApdidTokenFromSDK", true);
              }
            });
          } catch (Exception ex) {
            EventLogger.logErrorWithException(instanceId, TAG, ex);
            initResultCallback.callback(false);
          }
        }
      });
    } catch (Exception e) {
      EventLogger.logErrorWithException(instanceId, TAG, e);
      initResultCallback.callback(false);
    }
  }

    /**
     * 初始化安全服务的securitySDK
     *
     * @param instanceId
     * @return 是否初始化成功
     */
    private boolean initSecuritySDK(boolean isPreCheck, Context context, SecurityConfig securityConfig, String instanceId) {
        // The start event id depends on isPreCheck, so pre-check and normal inits are logged
        // apart.
        LogEvent.createInChannel(instanceId, isPreCheck ? "a3753.b101271.c388193.d512427" : "a3753.b101271.c388193.d512435")
                .logBehavior();
        if (securityConfig == null) {
            // A null config puts the status back to UNDO so the instance can be initialised again.
            initStatus = INIT_STATUS_UNDO;
            LogEvent.createInChannel(instanceId, "a3753.b101271.c388193.d513045")
                    .withLevel(AlipayLog.c_2.ERROR)
                    .withParam("errorMessage", (Object) "securityConfig is null ")
                    .logBehavior();
            return false;
        }
        AlipayLog.i(TAG, "security initSecurity param : " + securityConfig);
        // Passes workspaceid and appid from the config to the SDK as environment entries.
        Map<String, String> envInfoMap = new HashMap<>();
        envInfoMap.put("workspaceid", securityConfig.getWorkSpaceId());
        envInfoMap.put("appid", securityConfig.getAppId());
        try {
            APSecuritySdk.getInstance().configuration(
                    Configuration.createConfiguration(
                            securityConfig.getGateway(),
                            0,
                            envInfoMap,
                            false,
                            "1"
                    )
            ).init(context, securityConfig.getAppName(), securityConfig.getBizToken());
            // DONE is set only when configuration and init return without throwing; the polling
            // methods then treat the fetches as in progress.
            initStatus = INIT_STATUS_DONE;
            LogEvent.createInChannel(instanceId, isPreCheck ? "a3753.b101271.c388193.d512426" : "a3753.b101271.c388193.d512377")
                    .logBehavior();
            EventLogger.logResultIn(instanceId, TAG, "init securitySDK success#" + scene);
            return true;
        } catch (Exception e) {
            // Reset so a later initSync or initWithCallback passes the UNDO guard and retries.
            initStatus = INIT_STATUS_UNDO;
            LogEvent.createInChannel(instanceId, "a3753.b101271.c388193.d513045")
                    .withParam("errorMessage", (Object) securityConfig.toString())
                    .logBehavior();
            EventLogger.logErrorWithException(instanceId, TAG + "#initSecuritySDK", e);
            return false;
        }
    }

    /**
     * 异步初始化安全服务的securitySDK
     *
     * @param instanceId
     * @param onFinish    callbak
     */
    private void initSecuritySDK(boolean isPreCheck, final Context context, final SecurityConfig securityConfig, final String instanceId, final PaymentCallback<Boolean> onFinish) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // onFinish runs on the executor thread with the result of the synchronous variant.
                onFinish.callback(initSecuritySDK(isPreCheck, context, securityConfig, instanceId));
            }
        });
    }

    public String getApdidToken() {
        return apdidToken;
    }

    /**
     * 获取环境信息包含security code 和 gaid。
     *
     * @param instanceId
     * @return json string
     */
    public String getEnvInfoJsonStringWithSecCodeAndGaid(String instanceId) {
        try {
            // Fills null or empty fields with "" in place, so securityCode and gaid are never null
            // after this runs. For example, securityCode "abc" and gaid null give
            // {"securityCode":"abc","gaid":""}.
            if (TextUtils.isEmpty(securityCode)) {
                securityCode = "";// 默认空串
            }
            if (TextUtils.isEmpty(gaid)) {
                gaid = "";// 默认空串
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("securityCode", securityCode);
            jsonObject.put("gaid", gaid);
            return jsonObject.toString();
        } catch (JSONException e) {
            EventLogger.logErrorWithException(instanceId, "DeviceMsgInit.getEnvData", e);
        }
        // Reached only after a JSONException, and yields "{}".
        return new JSONObject().toString();
    }

    /**
     * Null until the gaid fetch succeeds or getEnvInfoJsonStringWithSecCodeAndGaid replaces it
     * with "".
     */
    public String getGaid() {
        return gaid;
    }

    public String getSecurityCode() {
        return securityCode;
    }


    /**
     * 返回security code和gaid，通用设备化通过轮询确定
     *
     * @param instanceId
     * @param maxTimeMillis   最大轮询时间
     * @param intervalMillis  轮询间隔时间
     * @param pollingCallback 轮询回调
     */
    public void getSecurityCodeByPolling(final String instanceId, final int maxTimeMillis, int intervalMillis, SecurityServicePollingCallback pollingCallback) {
        EventLogger.logResultIn(instanceId, TAG,
                String.format("#%s#getTokenByPolling: time=%s , interval=%s", scene, maxTimeMillis, intervalMillis));
        // Answers at once when the securityCode fetch has answered and either init is not DONE or
        // the gaid fetch has answered too. For example, DONE with securityCode finished but gaid
        // pending goes on to poll.
        if ((!isInitDone() || getAdidFinish) && getSecurityFinish) {
            respEnvData(instanceId, pollingCallback);
            return;
        }
        // A zero interval becomes 1 ms, which avoids dividing by zero below and gives Timer the
        // positive period it requires.
        final int finalInterval = intervalMillis == 0 ? 1 : intervalMillis;
        // Each call gets its own Timer thread; every path that answers cancels it.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            // 轮询次数
            int pollingTimes = (int) Math.ceil((double) maxTimeMillis / finalInterval);

            @Override
            public void run() {
                // Answers early only when both values are non-empty; after a failed gaid fetch
                // gaid stays empty, so the poll runs until timeout.
                if (!TextUtils.isEmpty(securityCode) && !TextUtils.isEmpty(gaid)) {
                    // 可能超时前gaid或token已经获取，
                    // 立即返回
                    respEnvData(instanceId, pollingCallback);
                    timer.cancel();
                    return;
                }
                pollingTimes--;
                // After the timeout answer, the log line below still runs once for that tick;
                // cancel stops all later ticks.
                if (pollingTimes <= 0) {
                    // 超时
                    respEnvData(instanceId, pollingCallback);
                    timer.cancel();
                }
                AlipayLog.i(TAG, "getEnvInfo times: " + pollingTimes);
            }
        }, 0, finalInterval);
    }

    /**
     * 获取token的异步接口，并轮询获取
     * @param pollingCallback 轮询回调
     * @param intervalMillis  轮询间隔时间
     * @param maxTimeMillis   最大轮询时间
     */
    public void getTokenByPolling(final String instanceId, final int maxTimeMillis, int intervalMillis, SecurityServicePollingCallback pollingCallback) {
        // 判断是否已经初始化 getApdidTokenFinish 表示是否已经调用
        if (!isInitDone() || getApdidTokenFinish) {
            // 已经获取
            respTokenValue(instanceId, pollingCallback);
            // The token is answered immediately when init is not DONE or the token fetch has
            // already answered, even if the token is still "".
            return;
        }
        // Polling happens only while init is DONE and the token fetch has not answered; the tick
        // count follows the same ceil(max / interval) rule as getSecurityCodeByPolling.
        final int finalInterval = intervalMillis == 0 ? 1 : intervalMillis;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            // 轮询次数
            int pollingTimes = (int) Math.ceil((double) maxTimeMillis / finalInterval);

            @Override
            public void run() {
                // Only a non-empty token ends the poll early; a failed fetch leaves apdidToken "",
                // so the timer runs until pollingTimes reaches zero.
                if (TextUtils.isEmpty(apdidToken)) {
                    pollingTimes--;
                    if (pollingTimes <= 0) {
                        // 超时
                        respTokenValue(instanceId, pollingCallback);
                        timer.cancel();
                    }
                    EventLogger.logResultIn(instanceId, TAG, "getTokenByPolling#empty times poll: " + pollingTimes);
                } else {
                    EventLogger.logResultIn(instanceId, TAG, "getTokenByPolling#token times: " + pollingTimes);
                    respTokenValue(instanceId, pollingCallback);
                    timer.cancel();
                }
            }
        }, 0, finalInterval);
    }
  
}
