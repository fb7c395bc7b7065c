// Stand-in for Tencent SOE, the oral evaluation SDK (com.tencent.edu:TAISDK, not served by Maven Central):
// a failure on the client side.
package com.tencent.cloud.soe.entity;

public class ClientException extends Exception {
    public final int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ClientException{code=" + code + ", message=" + getMessage() + "}";
    }
}
