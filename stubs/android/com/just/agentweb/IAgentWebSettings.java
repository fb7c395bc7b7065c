// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): applies the web settings to the
// WebView that AgentWeb builds.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
