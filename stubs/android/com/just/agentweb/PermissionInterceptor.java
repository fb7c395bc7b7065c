// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): asked before a page gets a
// permission; returning true refuses it.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
