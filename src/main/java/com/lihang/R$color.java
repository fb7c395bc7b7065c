/*
 * Names five color resources by integer identifier, for lookup through the Android resource APIs.
 */
package com.lihang;

public final class R$color {
    public static int blackbb = 2131099713;
    public static int default_shadow_color = 2131099772;
    public static int default_shadowback_color = 2131099773;
    public static int default_textColor = 2131099774;
    public static int guide_anim = 2131099828;

    private R$color() {
    }
}
