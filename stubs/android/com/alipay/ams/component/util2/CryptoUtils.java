// Stand-in for the payment SDK's absent core (not served): CryptoUtils. The SDK's hidden host strings are not decoded here: the text comes back as given.
package com.alipay.ams.component.util2;

public class CryptoUtils {
    public static String decrypt(String text) {
        return text;
    }
}
