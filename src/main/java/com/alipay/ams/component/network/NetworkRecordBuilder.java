/*
 * Collects one network call's monitoring data into a single NetworkRecord and turns it into a log
 * payload. The setters ending in 2 and putTimeConsume write into the record's extra section or its
 * time map, and each one catches and logs any exception so that recording never interrupts the
 * caller. recordException turns an IOException into a message and an error category. toMap then
 * serializes the record to JSON, strips commas and carets, and wraps the result under the
 * "content" key.
 */
package com.alipay.ams.component.network;

import com.alipay.ams.component.framework.model.monitor.NetworkRecord;
import com.alipay.ams.component.json.JsonSerializer;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class NetworkRecordBuilder {
    /**
     * The single record owned by this builder, changed in place by every setter; because it is
     * public, callers can also read or change it directly.
     */
    public final NetworkRecord record = new NetworkRecord();

    /**
     * Like every setter here, any exception raised while writing to the record is logged at debug
     * level and swallowed, so the field simply stays unset.
     */
    public void setCode2(String code) {
        try {
            record.getExtra().setCode(code);
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
        }
    }

    public void setMessage2(String message) {
        try {
            record.getExtra().setMessage(message);
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
        }
    }

    public void setErrorType2(NetworkRecord.ErrorType errorType) {
        try {
            record.getExtra().setErrorType(errorType);
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
        }
    }

    /**
     * Returns null instead of throwing when serialization fails.
     */
    public String toJsonString() {
        try {
            return JsonSerializer.toJsonString(record);
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
            return null;
        }

    }

    /**
     * A null exception is ignored. The message is set first from toString, which gives the class
     * name plus detail. The error type is then chosen by instanceof. The three checked subclasses
     * are unrelated to each other, so branch order does not change the result, and a plain
     * IOException is tagged Other.
     */
    public void recordException(IOException exception) {
        if (exception != null) {
            try {
                setMessage2(exception.toString());
                if (exception instanceof UnknownHostException) {
                    setErrorType2(NetworkRecord.ErrorType.UnknownHostException);
                } else if (exception instanceof ConnectException) {
                    setErrorType2(NetworkRecord.ErrorType.ConnectException);
                } else if (exception instanceof SocketTimeoutException) {
                    setErrorType2(NetworkRecord.ErrorType.SocketTimeoutException);
                } else {
                    setErrorType2(NetworkRecord.ErrorType.Other);
                }
            } catch (Exception e) {
                AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
            }
        }
    }

    /**
     * The time is kept as a string, and a repeated key replaces the earlier value, as Map.put
     * does.
     */
    public void putTimeConsume(String key, String timeMs) {
        try {
            record.getTimeConsume().put(key, timeMs);
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
        }

    }

    //移除日志中的特殊字符
    public final String sanitize(Object value) {
        // String.valueOf turns null into the text "null", so a failed serialization still yields a
        // string; for example a,b^c becomes abc.
        return String.valueOf(value).replace(",", "").replace("^", "");
    }

    /**
     * Returns null if building the map fails, instead of throwing.
     */
    public Map<String, Object> toMap() {
        try {
            Map<String, Object> mapRet = new HashMap<String, Object>();
            // When toJsonString has returned null, sanitize stores the text null here rather than
            // a null value.
            mapRet.put("content", sanitize(this.toJsonString()));
            return mapRet;
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
            return null;
        }
    }

    public void setOperationType2(String operationType) {
        try {
            record.getExtra().setOperationType(operationType);
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
        }
    }

    public void setRequestService2(String requestService) {
        try {
            record.getExtra().setRequestService(requestService);
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
        }
    }


    public void setTraceId2(String traceId) {
        try {
            record.getExtra().setTraceId(traceId);
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
        }

    }

    public void setType2(String type) {
        try {
            record.getExtra().setType(type);
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
        }

    }

    public void setUrl2(String url) {
        try {
            record.getExtra().setUrl(url);
        } catch (Exception e) {
            AlipayLog.d("NetworkRecordBuilder", e.getMessage(), e);
        }
    }
}
