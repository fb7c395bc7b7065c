// Stand-in for the payment SDK's device-security SDK (native-only, not served): Configuration, the security SDK's gateway settings.
package com.alipay.alipaysecuritysdk.common.config;

import java.util.Map;

public class Configuration {
    public final String gateway;
    public final int env;
    public final Map<String, String> envInfo;
    public final boolean debug;
    public final String version;

    private Configuration(String gateway, int env, Map<String, String> envInfo, boolean debug, String version) {
        this.gateway = gateway;
        this.env = env;
        this.envInfo = envInfo;
        this.debug = debug;
        this.version = version;
    }

    public static Configuration createConfiguration(String gateway, int env, Map<String, String> envInfo, boolean debug, String version) {
        return new Configuration(gateway, env, envInfo, debug, version);
    }
}
