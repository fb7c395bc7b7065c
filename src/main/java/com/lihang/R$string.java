/*
 * Holds the integer identifier of the single string resource, the app name.
 */
package com.lihang;

public final class R$string {
    public static int app_name = 2131820624;

    private R$string() {
    }
}
