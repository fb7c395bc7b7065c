// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): follows the host's lifecycle.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
