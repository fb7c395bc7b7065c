// Stand-in for the payment SDK's absent core (not served): Base64Util.
package com.alipay.ams.component.util2;

import android.util.Base64;

public class Base64Util {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
