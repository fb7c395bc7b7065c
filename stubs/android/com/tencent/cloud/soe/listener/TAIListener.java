// Stand-in for Tencent SOE, the oral evaluation SDK (com.tencent.edu:TAISDK, not served by Maven Central):
// the events of one evaluation; onFinish carries the result JSON.
package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.ServerException;

public interface TAIListener {
    void onMessage(String message);

    void onError(OralEvaluationRequest request, ClientException clientException, ServerException serverException, String requestId);

    void onVad();

    void onVolumeDb(float volumeDb);

    void onFinish(String result);
}
