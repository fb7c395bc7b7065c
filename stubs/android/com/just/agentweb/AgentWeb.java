// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): the builder the app
// calls, which puts a real WebView (the given one or a new one) with a thin progress indicator into the parent,
// applies the settings, chains the middleware chrome client before the app's client, adds the JavaScript
// objects, calls JavaScript, follows the host's lifecycle and goes back in history on the back key.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.Map;

public final class AgentWeb {
    private static final String TAG = "AgentWeb";

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final SecurityType securityType;

    private AgentWeb(WebView webView, SecurityType securityType) {
        this.webView = webView;
        this.securityType = securityType;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObjects(Map<String, Object> maps) {
                if (maps == null) return this;
                for (Map.Entry<String, Object> entry : maps.entrySet()) {
                    Object object = entry.getValue();
                    // Under the strict check only objects that expose @JavascriptInterface methods go in.
                    if (securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                        Log.w(TAG, "refused JavaScript object without @JavascriptInterface: " + entry.getKey());
                        continue;
                    }
                    webView.addJavascriptInterface(object, entry.getKey());
                }
                return this;
            }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return (method, params) -> {
            // A call given without parameters (the app's, e.g. "viewShow()") runs as given.
            StringBuilder js = new StringBuilder("javascript:").append(method);
            if (params != null && params.length > 0) {
                js.append('(');
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) js.append(',');
                    js.append('"').append(params[i]).append('"');
                }
                js.append(')');
            }
            webView.post(() -> webView.evaluateJavascript(js.toString(), null));
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) parent.removeView(webView);
                webView.removeAllViews();
                webView.destroy();
            }
        };
    }

    /** Goes one page back in the history; false when there is no page to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private static boolean hasJavascriptInterface(Object object) {
        if (object == null) return false;
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return new IndicatorBuilder(this);
        }
    }

    public static final class IndicatorBuilder {
        private final AgentBuilder builder;

        IndicatorBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            return new CommonBuilder(builder, color, heightDp);
        }
    }

    public static final class CommonBuilder {
        private final AgentBuilder builder;
        private final int indicatorColor;
        private final int indicatorHeightDp;
        private android.webkit.WebChromeClient webChromeClient;
        private android.webkit.WebViewClient webViewClient;
        private WebView webView;
        private PermissionInterceptor permissionInterceptor;
        private IWebLayout webLayout;
        private AbsAgentWebUIController uiController;
        private boolean interceptUnknownUrl;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private MiddlewareWebChromeBase middlewareWebChrome;
        private IAgentWebSettings webSettings;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;

        CommonBuilder(AgentBuilder builder, int indicatorColor, int indicatorHeightDp) {
            this.builder = builder;
            this.indicatorColor = indicatorColor;
            this.indicatorHeightDp = indicatorHeightDp;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AbsAgentWebUIController controller) {
            this.uiController = controller;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            this.middlewareWebChrome = middleware;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.webSettings = settings;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            Context context = builder.activity;
            WebView view = webView;
            if (view == null && webLayout != null) view = webLayout.getWebView();
            if (view == null) view = new WebView(context);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);

            FrameLayout frame = new FrameLayout(context);
            frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressLine indicator = new ProgressLine(context, indicatorColor);
            int height = (int) (indicatorHeightDp * context.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(height, 1)));
            if (builder.parent != null) builder.parent.addView(frame, builder.layoutParams);

            (webSettings != null ? webSettings : AbsAgentWebSettings.getInstance()).toSetting(view);

            android.webkit.WebChromeClient last = new android.webkit.WebChromeClient() {
                @Override
                public void onProgressChanged(WebView v, int newProgress) {
                    indicator.setProgress(newProgress);
                    if (webChromeClient != null) webChromeClient.onProgressChanged(v, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView v, String title) {
                    if (webChromeClient != null) webChromeClient.onReceivedTitle(v, title);
                }
            };
            if (middlewareWebChrome != null) {
                middlewareWebChrome.setDelegate(last);
                view.setWebChromeClient(middlewareWebChrome);
            } else {
                view.setWebChromeClient(last);
            }
            view.setWebViewClient(webViewClient != null ? webViewClient : new android.webkit.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView v, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    String scheme = uri.getScheme();
                    boolean web = "http".equals(scheme) || "https".equals(scheme) || "about".equals(scheme)
                            || "file".equals(scheme) || "data".equals(scheme) || "javascript".equals(scheme);
                    // Another app's scheme: with interceptUnkownUrl it is not opened; else it is left to the WebView.
                    return !web && (interceptUnknownUrl || openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW);
                }
            });
            return new PreAgentWeb(new AgentWeb(view, securityType));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            ready = true;
            return this;
        }

        public AgentWeb go(String url) {
            if (!ready) ready();
            // A null url loads nothing, as the real builder does with an empty one.
            if (url != null && !url.isEmpty()) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    /** The thin line that shows the page's load progress, hidden once the page is loaded. */
    private static final class ProgressLine extends View {
        private final Paint paint = new Paint();
        private int progress;

        ProgressLine(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        void setProgress(int progress) {
            this.progress = progress;
            setVisibility(progress >= 100 ? GONE : VISIBLE);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
    }
}
