// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): adds Java objects to the page.
package com.just.agentweb;

import java.util.Map;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObjects(Map<String, Object> maps);
}
