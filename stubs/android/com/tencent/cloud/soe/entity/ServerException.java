// Stand-in for Tencent SOE, the oral evaluation SDK (com.tencent.edu:TAISDK, not served by Maven Central):
// a failure answered by the service.
package com.tencent.cloud.soe.entity;

public class ServerException extends Exception {
    public final String code;

    public ServerException(String code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ServerException{code=" + code + ", message=" + getMessage() + "}";
    }
}
