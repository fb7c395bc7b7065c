// Stand-in for the payment SDK's absent core (not served): NumberUtils, lenient number parsing (0 for text that is not a number).
package com.alipay.ams.component.util2;

public class NumberUtils {
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
