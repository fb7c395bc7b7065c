// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): the ways to open a link that no
// web page handles (another app's scheme).
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT(1001), ASK(250), DISALLOW(62);

        final int code;

        OpenOtherPageWays(int code) {
            this.code = code;
        }
    }
}
