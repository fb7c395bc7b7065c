// Stand-in for Tencent SOE, the oral evaluation SDK (com.tencent.edu:TAISDK, not served by Maven Central):
// the request that an evaluation sent.
package com.tencent.cloud.soe.entity;

import java.util.Map;
import java.util.TreeMap;

public class OralEvaluationRequest {
    public final String voiceId;
    public final Map<String, Object> params;

    public OralEvaluationRequest(String voiceId, Map<String, Object> params) {
        this.voiceId = voiceId;
        this.params = new TreeMap<>(params);
    }
}
