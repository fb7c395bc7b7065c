// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): calls JavaScript in the page.
package com.just.agentweb;

public interface JsAccessEntrace {
    void quickCallJs(String method, String... params);
}
