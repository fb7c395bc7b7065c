/*
 * Runs warm-up work ahead of a payment: it refreshes remote config and preloads the checkout for a
 * scene, warms the RPC connection, and initializes the security SDK once remote config loads. The
 * static preloadedScenes map is the shared record of which scenes were marked preloaded;
 * hasCalledPreload reads it and markProductPreloaded writes it. Failures in each preload are
 * caught and logged against the scene id instead of being thrown to the caller.
 */
package com.alipay.ams.component.sdk.payment.optimize;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.ams.component.config.ConfigOptions;
import com.alipay.ams.component.config.ConfigUrlProvider;
import com.alipay.ams.component.config.RemoteConfigManager;
import com.alipay.ams.component.executor.TaskExecutor;
import com.alipay.ams.component.framework.security.SecurityPreloadConfigLegacy;
import com.alipay.ams.component.framework.security.SecurityServiceConfig;
import com.alipay.ams.component.framework.security.SecurityServiceLegacy;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.log.LogEvent;
import com.alipay.ams.component.paysession.SecurityConfig;
import com.alipay.ams.component.preload.PreloadManager;
import com.alipay.ams.component.warmup.RpcWarmupManager;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.util.AppContextHolder;
import com.alipay.ams.component.util2.VersionUtils;
import com.alipay.ams.component.webmonitor.WebMonitor;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.concurrent.ConcurrentHashMap;

public class PreloadHelper {
  /**
   * A concurrent map, so scenes can be marked and checked from different threads. Only the
   * presence of a key matters, since the stored value is always true.
   */
  public static final ConcurrentHashMap<String, Boolean> preloadedScenes = new ConcurrentHashMap<>();

  public static void preloadSecuritySdk(
      final Context context,
      final String securityParam,
      final String securityExtra,
      final AMSBaseConfiguration configuration) {
    // This overload uses "singleton" as the product scene for the security config lookup.
    preloadSecuritySdk(context, securityParam, securityExtra, configuration, "singleton");
  }

  public static boolean hasCalledPreload(String sceneId) {
    return preloadedScenes.containsKey(sceneId);
  }

  public static void markProductPreloaded(String sceneId) {
    // Marking a scene that is already present just overwrites its entry, but the behavior event is
    // logged on every call.
    preloadedScenes.put(sceneId, true);
    LogEvent
        .create("a3753.b101271.c388193.d538630")
        .withParam("productScene", (Object) sceneId)
        .logBehavior();
  }

  public static void preloadCheckoutApp(Context component, AMSBaseConfiguration option, final String sceneId) {
    try {
      AppContextHolder.setAppContext(component.getApplicationContext());
      // Sets a default product version only when none has been set yet, so an existing value is
      // never replaced.
      if (TextUtils.isEmpty(VersionUtils.productVersion)) {
        VersionUtils.productVersion = "1.46.0";
      }
      RemoteConfigManager.getInstance()
          .refreshRemoteConfig(
              component, sceneId, ConfigOptions.isOkHttpDisabled(option), ConfigUrlProvider.getUrl(option));
      // Compares the main looper with the current thread's looper. On the main thread the checkout
      // preload runs inline; otherwise it is handed to TaskExecutor, and any exception it throws
      // there falls outside this try block.
      if (Looper.getMainLooper() == Looper.myLooper()) {
        PreloadManager.preloadCheckout(sceneId, option);
      } else {
        TaskExecutor.execute(() -> PreloadManager.preloadCheckout(sceneId, option));
      }
    } catch (Exception e) {
      EventLogger.logErrorWithException(sceneId, "preload_checkout_error", e);
    }
  }

  public static void preloadRpcConnection(Context component, AMSBaseConfiguration option, final String sceneId) {
    try {
      RpcWarmupManager.warmup(component, option, sceneId);
    } catch (Exception e2) {
      // RPC warm-up errors are logged under the same "preload_checkout_error" key as the checkout
      // preload.
      EventLogger.logErrorWithException(sceneId, "preload_checkout_error", e2);
    }
  }

  public static void preloadSecuritySdk(final Context context, final String securityParam, final String securityExtra, final AMSBaseConfiguration configuration, final String productScene) {
    String sdkVersion = "1.46.0";
    // The version values are published to WebMonitor immediately, while the security work waits
    // for the remote-config load listener.
    WebMonitor.getInstance().put("sdkVersion", sdkVersion);
    String sdkVersionName = "1.46.0.20251030";
    WebMonitor.getInstance().put("sdkVersionName", sdkVersionName);
    RemoteConfigManager.getInstance().addLoadListener(new RemoteConfigManager.LoadListener() {
      @Override
      public void onLoad() {
        String sdkVersion = "1.46.0";
        try {
          SecurityPreloadConfigLegacy.ProductConfigLegacy checkoutAppPreloadConfig =
                  SecurityPreloadConfigLegacy.getCheckoutAppPreloadConfig(securityParam, sdkVersion);
          // A missing preload config counts as enabled. Initialization is skipped only when a
          // config exists and reports itself disabled for this version.
          if (checkoutAppPreloadConfig == null || checkoutAppPreloadConfig.isEnable(sdkVersion)) {
            SecurityConfig authConfig =
                    SecurityServiceConfig.getInitParamByProductScene(productScene, context, securityParam, securityExtra);
            // Initialization needs a resolved config with a non-empty app name, which also selects
            // the SecurityServiceLegacy instance.
            if (authConfig != null && !TextUtils.isEmpty(authConfig.getAppName())) {
              SecurityServiceLegacy.getInstance(authConfig.getAppName())
                      .init(true, context, authConfig, configuration);
            }
          } else {
            AlipayLog.i("ProductPreloader", "ignore security init");
          }
        } catch (Exception e) {
          EventLogger.logErrorWithException(productScene, "init security SDK#exception", e);
        }
      }
    });
  }
}
