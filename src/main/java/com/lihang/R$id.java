/*
 * Holds twelve integer identifiers for views and layout items. Code compares against them or
 * passes them to view lookups instead of using raw numbers.
 */
package com.lihang;

public final class R$id {
    public static int action_container = 2131361868;
    public static int dashLine = 2131362072;
    public static int marquee = 2131362709;
    public static int pressed = 2131362855;
    public static int reverse = 2131362905;
    public static int ripple = 2131362917;
    public static int selected = 2131363000;
    public static int smart_button = 2131363044;
    public static int smart_full_screen = 2131363045;
    public static int smart_tick = 2131363046;
    public static int smart_tick_center_hide = 2131363047;
    public static int smart_tick_hide = 2131363048;

    /**
     * No instances are created, so only the static fields are in use.
     */
    private R$id() {
    }
}
