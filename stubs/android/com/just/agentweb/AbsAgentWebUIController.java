// Stand-in for AgentWeb (io.github.justson:agentweb-core, not served by Maven Central): the UI controller type (dialogs,
// loading); the app passes none, so this stand-in holds no behaviour.
package com.just.agentweb;

public abstract class AbsAgentWebUIController {
}
