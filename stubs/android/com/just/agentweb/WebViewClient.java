// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): the web view client type the
// builder takes; a plain android.webkit.WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
