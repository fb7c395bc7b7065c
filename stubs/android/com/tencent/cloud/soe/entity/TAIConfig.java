// Stand-in for Tencent SOE, the oral evaluation SDK (com.tencent.edu:TAISDK, not served by Maven Central):
// the evaluation's settings: credentials, the API parameters (ref_text…) and the recorded audio.
package com.tencent.cloud.soe.entity;

import java.util.TreeMap;

public class TAIConfig {
    /**
     * The three credentials are only kept: nothing here signs or sends a request with them, unlike
     * the SDK, which uses them to sign its calls to the service.
     */
    public final String appID;
    public final String secretID;
    public final String secretKey;
    public final TreeMap<String, Object> apiParams;
    public final byte[] recordAudioData;

    private TAIConfig(Builder builder) {
        appID = builder.appID;
        secretID = builder.secretID;
        secretKey = builder.secretKey;
        apiParams = builder.apiParams == null ? new TreeMap<>() : builder.apiParams;
        recordAudioData = builder.recordAudioData;
    }

    public static class Builder {
        private String appID;
        private String secretID;
        private String secretKey;
        private TreeMap<String, Object> apiParams;
        private byte[] recordAudioData;

        public Builder appID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder secretID(String secretID) {
            this.secretID = secretID;
            return this;
        }

        public Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder apiParams(TreeMap<String, Object> apiParams) {
            this.apiParams = apiParams;
            return this;
        }

        public Builder recordAudioData(byte[] recordAudioData) {
            this.recordAudioData = recordAudioData;
            return this;
        }

        public TAIConfig build() {
            return new TAIConfig(this);
        }
    }
}
