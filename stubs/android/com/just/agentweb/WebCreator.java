// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): holds the WebView it built.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
