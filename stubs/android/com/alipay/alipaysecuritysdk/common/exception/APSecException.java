// Stand-in for the payment SDK's device-security SDK (native-only, not served): APSecException.
package com.alipay.alipaysecuritysdk.common.exception;

public class APSecException extends Exception {
    private final int errorCode;

    public APSecException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
