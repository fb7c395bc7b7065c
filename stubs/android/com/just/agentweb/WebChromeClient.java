// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): the chrome client type the
// builder takes; a plain android.webkit.WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
