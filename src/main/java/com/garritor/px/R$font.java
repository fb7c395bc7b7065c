/*
 * Holds two font resource IDs, type byte 0x09, loaded at run time.
 */
package com.garritor.px;

public final class R$font {
    public static int andika_bold = 0x7f090000;
    public static int roboto_medium_numbers = 0x7f090001;

    private R$font() {
    }
}
