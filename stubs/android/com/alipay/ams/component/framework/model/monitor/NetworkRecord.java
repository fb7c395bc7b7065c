// Stand-in for the payment SDK's absent core (not served): NetworkRecord, one network call's monitor record.
package com.alipay.ams.component.framework.model.monitor;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkRecord {
    public enum ErrorType {
        UnknownHostException, ConnectException, SocketTimeoutException, Other
    }

    private final Extra extra = new Extra();
    private final Map<String, String> timeConsume = new LinkedHashMap<>();

    public Extra getExtra() {
        return extra;
    }

    public Map<String, String> getTimeConsume() {
        return timeConsume;
    }

    public static class Extra {
        public String code;
        public String message;
        public ErrorType errorType;
        public String operationType;
        public String requestService;
        public String traceId;
        public String type;
        public String url;

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setErrorType(ErrorType errorType) {
            this.errorType = errorType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public void setRequestService(String requestService) {
            this.requestService = requestService;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
